/*
 * Backend side of the evaluation flow: it sends an evaluation for user ids, reports to an
 * EvaluationView and supplies the session.
 */
package app.evaluation.presenter;

import app.model2.UserSession;

import java.util.ArrayList;

public interface EvaluationModel {

    void sendEvaluation(String evaluationId, ArrayList<String> userIds);
    void setView(EvaluationView evaluationView);


    UserSession getUserData();
}
