package app.question;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter-side contract for a question step: submission, state restore and outcome callbacks.
 */
public interface QuestionView {
    void submitAnswers();
    void showMessage(String message);
    void restoreState(Bundle savedInstanceState);
    boolean isSingleSelection();
    void populateQuestion();
    void onSubmitSuccess();
    void errorService(HappyException exception);
    void finishLoading();
}
