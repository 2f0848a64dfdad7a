package app.survey2;

import android.app.Activity;

import com.valtevel.woworker.beans.Question;

/**
 * Callbacks a survey screen gives its question cells.
 */
public interface SurveyHost {

    /**
     * The cell passes the next button's visibility: VISIBLE once the answer lets the survey go on.
     */
    void onAnswerChanged(Question question, int nextVisibility);

    Activity getActivity();

    boolean showsCorrectAnswers();

    void setHasImages(boolean hasImages);
}
