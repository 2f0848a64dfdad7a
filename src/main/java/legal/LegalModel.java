/*
 * Backend contract for fetching legal texts and sending answers, reporting results to a LegalView.
 */
package legal;

import app.model2.UserSession;

public interface LegalModel {
    UserSession getUserData();
    void sendAnswer(String id, boolean accepted);
    void requestLegal(int position);
    void attachView(LegalView view);
}
