/*
 * Contract for a survey question view: bind fills it, getAnswers and getNextId read the result,
 * and setAnswers restores saved answers.
 */
package app.survey2;

import android.view.View;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;

import java.util.ArrayList;

public interface QuestionCell {

    void bind(Question question, SurveyGroup group, boolean enabled);

    ArrayList<Answer> getAnswers();

    String getNextId();

    void setAnswers(ArrayList<Answer> answers);

    View getView();

    String getValidationError();
}
