/*
 * Callbacks the documents screen implements to receive results from DocumentProfilePresenter:
 * loaded, saved, opened or moved documents, user detail, errors, and the start and end of the
 * loading indicator. The presenter always starts loading with canCancel false.
 */
package documents;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserProfile;

import java.util.ArrayList;

public interface DocumentProfileView {

    void onDocumentSaved(DocumentProfile document, boolean loadMore);
    void onDocumentsLoaded(DocumentProfile container, ArrayList<DocumentProfile> documents);
    void onDocumentOpened(DocumentProfile document, boolean download);
    void onDocumentsUnavailable();
    void onDocumentDisplayed(DocumentProfile container, boolean loadMore, boolean clean);
    void errorService(HappyException e);
    void onDetailLoaded(UserProfile userProfile, String json);
    void finishLoading();
    void onDocumentMoved(DocumentProfile document, boolean isDelete);
    void startLoading(String text, boolean canCancel);

}
