/*
 * Operations the presenter calls on the screen that hosts the multimedia pager: supplying context
 * and activity, showing a message, configuring the pager and toggling the bottom area.
 */
package app.multimedia;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

public interface MultimediaScreen {
    FragmentActivity getFragmentActivity();

    void showMessage(String message);

    void setupPager(MultimediaPagerAdapter pagerAdapter, int position, int count);

    Context getContext();

    void setBottomVisible(boolean visible);

    void notifyPrevious();

    void notifyNext();

    void openEditor();

    void onFileSaved(Uri uri);

    void onRefresh();

    void onDismiss();
}
