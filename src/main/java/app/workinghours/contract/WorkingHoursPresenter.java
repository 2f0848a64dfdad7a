package app.workinghours.contract;

import com.valtevel.woworker.beans.Document;

import app.model2.UserSession;

/**
 * Contract for a working-hours presenter; the screen in this package uses
 * WorkingHoursPresenterImpl, which does not implement it.
 */
public interface WorkingHoursPresenter {

    void updateTitle(String workingHoursId, int tabIndex);
    void setSubtitle(String subtitle);
    void showLoadingTab(String subtitle, int mode);
    void showDocumentDetails(Document doc, String src_in, String in);
    void onDocumentSelected2(Document doc);
    void updateDocumentAt(Document document, int tabIndex);
    void attachView(WorkingHoursView view);
    UserSession getUserData();
    void showErrorMessage(String message);
}
