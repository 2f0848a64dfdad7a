/*
 * Contract the presenter uses to submit answers and register for results.
 */
package app.question;

import java.util.ArrayList;

public interface AnswerSource {
    void submitAnswer(String stepNumber, String stepName, ArrayList<String> answers);
    void attachView(QuestionView view);
}
