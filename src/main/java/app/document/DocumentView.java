/*
 * Callbacks from DocumentRepository to the presenter, plus the screen actions the presenter
 * handles; DocumentPresenter implements it.
 */
package app.document;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DocumentView {

    void showMessage();

    void setFileUri(Uri fileUri);

    void onOpenClicked();

    void restoreState(Bundle savedInstanceState);

    void onSaveRequested();

    void errorService(HappyException error);

    void finishLoading();

    String getTitle();
}
