/*
 * Request side of the screen: attach a view, read the session, load details or search text.
 */
package app.evaluations.presenter;

import app.model2.UserSession;

public interface EvaluationRepository {
    void attachView(EvaluationView evaluationView);

    UserSession getUserData();

    void requestDetails(String areaId, int type);

    void search(String text, String areaId, int type);
}
