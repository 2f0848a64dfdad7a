/*
 * Declares the presenter side of the documents screen: loading, caching and fetching folder
 * contents, sending and saving documents, looking up user detail, and attaching the
 * DocumentProfileView that receives results.
 */
package documents;

import com.valtevel.woworker.beans.DocumentProfile;

import app.model2.UserProfile;
import app.model2.UserSession;

import java.util.ArrayList;

public interface DocumentProfileContract {

    void loadDocuments();
    void saveDocument(String url, String folder, DocumentProfile container, boolean cancellable, boolean loadMore);
    ArrayList<DocumentProfile> loadCachedDocuments(String folder);
    UserProfile getDocumentDetail();
    void sendDocument(String url, String folder, DocumentProfile document, boolean send);
    void storeDocumentFolder(String folder);
    void requestDocuments(String container, String pin, boolean listShown, DocumentProfile document);
    UserSession getUserData();
    void setView(DocumentProfileView view);

}
