package app.workinghours.contract;

import com.valtevel.woworker.beans.Document;

import app.model2.UserSession;

/**
 * Contract for the document detail screen's requests; the working-hours screen uses
 * WorkingHoursPresenterImpl, which does not implement it.
 */
public interface WorkingHoursPresenter {

    void removeFavourite(String documentId, int tabIndex);
    void loadDocument(String requestId);
    void addFavourite(String documentId, int mode);
    void shareDocument(Document doc, String src_in, String in);
    void deleteDocument(Document doc);
    void downloadDocument(Document document, int tabIndex);
    void attachView(WorkingHoursView view);
    UserSession getUserData();
    void markDocumentRead(String documentId);
}
