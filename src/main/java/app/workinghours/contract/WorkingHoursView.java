/*
 * Declares what a document detail screen can be asked to do: show and finish loading, show
 * messages and errors, toggle favourites, download, delete, share and open a document, and restore
 * saved state. Only the contract is given here, so its behaviour depends on the implementing
 * class.
 */
package app.workinghours.contract;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Contract of the document detail presenter that the screen calls; getActivity may return null
 * once the screen is detached.
 */
public interface WorkingHoursView {

    Activity getActivity();
    void finishLoading();
    void startLoading(String message, boolean preload);
    void toggleFavourite();
    void closeScreen();
    void deleteDocument();
    void showDownloaded();
    String getFavouriteLabel();
    void downloadDocument(int mode);
    void deleteDownload();
    void onFavouriteChanged();
    void onDownloadOptionClicked();
    void showDocument(Document document);
    void showMessage(String message);
    void errorService(HappyException e);
    Document getDocument();
    void shareDocument(Document document, String title, String src_in);

    void confirmDelete();
    void loadDocument();
    void onFavouriteOptionClicked();
    void restoreState(Bundle savedInstanceState);
    void openDocument();
}
