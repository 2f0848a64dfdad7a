/*
 * Question UI operations the presenter drives: showing the title and options, reading the selected
 * option ids, and reporting success, errors and confirm button setup.
 */
package app.question;

import com.valtevel.woworker.beans.ActionQuestionProcess;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

import java.util.ArrayList;

public interface QuestionScreen extends FormMessageView {
    void showQuestionTitle(String title);
    void showOptions(ArrayList<ActionQuestionProcess> data);
    ArrayList<String> getSelectedOptionIds();
    void showSuccessDialog();
    void errorService(HappyException exception);
    void setupConfirmButton();
}
