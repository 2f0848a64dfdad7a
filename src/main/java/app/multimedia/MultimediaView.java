/*
 * Presenter-side contract the screen uses to restore state from a Bundle, initialize, change
 * pages, and read or replace files by position.
 */
package app.multimedia;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.MultimediaFile;

import java.util.ArrayList;

public interface MultimediaView {
    void init();

    void selectPage(int index);

    void restoreState(Bundle bundle);

    boolean isDownloadEnabled();

    ArrayList<String> getUrls();

    void replaceFile(Uri uri, int position);

    MultimediaFile getFile(int position);
}
