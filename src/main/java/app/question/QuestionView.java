/*
 * AnswerModel reports through showMessage, onSubmitSuccess, errorService and finishLoading; the
 * other calls restore, show and confirm the question.
 */
package app.question;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface QuestionView {
    void onConfirm();
    void showMessage(String message);
    void onRestore(Bundle savedInstanceState);
    boolean isReadOnly();
    void showQuestion();
    void onSubmitSuccess();
    void errorService(HappyException exception);
    void finishLoading();
}
