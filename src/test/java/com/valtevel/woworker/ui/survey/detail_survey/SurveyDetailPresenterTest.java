/*
 * Walks a two-level survey through SurveyDetailPresenter with a QuestionView that returns whatever
 * answers and next id the test last set. Level 0 holds q1 and level 1 holds q2, which has one
 * empty decision; when the screen reports q1 as the next id, Next takes the presenter back to
 * level 0. After q1 is answered again, the survey read from the presenter must hold Bad on q1 and
 * still Often on q2.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.form.InflaterHostActivity;
import app.model2.Survey;
import app.questions.QuestionView;
import app.survey2.QuestionCell;
import app.util.TestTranslations;
import strings.StringDecoder;

/**
 * A survey whose second question's decision jumps back to the first: the first question's new
 * answers stay on it and do not replace the second question's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SurveyDetailPresenterTest {

    @Test
    public void answersGivenAfterAJumpBackStayOnTheQuestionShown() throws Exception {
        TestTranslations.useSpanish();
        Survey survey = new Gson().fromJson("{\"id\":\"s1\",\"title\":\"Climate\",\"groups\":[{\"levels\":["
                + "{\"questions\":[{\"id\":\"q1\",\"type\":0}]},"
                + "{\"questions\":[{\"id\":\"q2\",\"type\":0,\"decisions\":[{}]}]}]}]}", Survey.class);
        Screen screen = new Screen();
        // The survey comes in as an intent extra under the decoded key the presenter reads.
        SurveyDetailPresenter presenter = new SurveyDetailPresenter(screen,
                new Intent().putExtra(StringDecoder.decode(1689899691822468414L), survey));

        // Each call replaces the answer list, so the presenter sees only the answer for the
        // question on screen.
        screen.answer("q1", "Good");
        // With the decision still empty, this Next moves on to level 1 and q2.
        presenter.onNextClicked();
        screen.answer("q2", "Often");
        // getNextId now returns q1, the id the decision jumps to.
        screen.decision = "q1";
        presenter.onNextClicked();
        screen.answer("q1", "Bad");
        // If this answer landed on q2, the last question shown before the jump, the second
        // assertion would read Bad instead of Often.
        presenter.onNextClicked();

        Survey shown = presenter.getSurvey();
        // getLevelQuestions takes a group and a level: group 0, level 0 holds q1 and level 1 holds
        // q2.
        assertEquals("Bad", shown.getLevelQuestions(0, 0).get(0).getAnswers().get(0).getValue());
        assertEquals("Often", shown.getLevelQuestions(0, 1).get(0).getAnswers().get(0).getValue());
    }

    private static class Screen implements QuestionView {
        /**
         * setup() takes the host from create through resume, so question views built against it
         * have a running activity.
         */
        final Activity activity = Robolectric.buildActivity(InflaterHostActivity.class).setup().get();
        ArrayList<Answer> answers = new ArrayList<>();
        /**
         * Empty by default, which is the no-jump case used for the first Next.
         */
        String decision = "";

        void answer(String questionId, String value) {
            Answer answer = new Answer();
            answer.setId(questionId);
            answer.setValue(value);
            answers = new ArrayList<>();
            answers.add(answer);
        }

        @Override public ArrayList<Answer> getAnswers() { return answers; }
        @Override public String getNextId() { return decision; }
        /**
         * Empty, so no question is held back by validation and every Next goes through.
         */
        @Override public String getValidationError() { return ""; }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showUnavailable() { }
        @Override public void finishWithSuccess() { }
        @Override public void scrollToTop() { }
        @Override public void setNextVisibility(int visibility) { }
        @Override public void showCell(QuestionCell cell) { }
        @Override public void showProgressAt(int position) { }
        @Override public void showToast(String message) { }
        @Override public void setActionBarTitle(Spanned title) { }
        @Override public void showButtons(String nextText, boolean showNext, boolean showBack, boolean showSkip) { }
        @Override public void clearQuestionView() { }
        @Override public void setProgressMax(int max) { }
        @Override public void errorService(HappyException exception) { }
        @Override public void setSkipVisibility(int visibility) { }
        @Override public void updateMenu(Survey survey, boolean hasImages) { }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
