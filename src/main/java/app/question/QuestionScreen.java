package app.question;

import com.valtevel.woworker.beans.ActionQuestionProcess;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

import java.util.ArrayList;

/**
 * Screen contract the question presenter drives: title, options, selected answers and closing.
 */
public interface QuestionScreen extends FormMessageView {
    void setTitle(String title);
    void setOptions(ArrayList<ActionQuestionProcess> data);
    ArrayList<String> getSelectedAnswers();
    void closeScreen();
    void errorService(HappyException exception);
    void initViews();
}
