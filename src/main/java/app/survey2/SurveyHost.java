package app.survey2;

import android.app.Activity;

import com.valtevel.woworker.beans.Question;

/**
 * Callbacks a survey screen gives its question cells.
 */
public interface SurveyHost {

    /**
     * Cells shown here always pass 0 as the score.
     */
    void onAnswerChanged(Question question, int score);

    Activity getActivity();

    boolean canSubmit();

    void setBusy(boolean busy);
}
