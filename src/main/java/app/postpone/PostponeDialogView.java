/*
 * Screen contract the postpone presenter drives: open the survey, close, or show remaining
 * postpones.
 */
package app.postpone;

import app.mvp.FormMessageView;

public interface PostponeDialogView extends FormMessageView {
    void showSurvey(String surveyId, boolean fromNotification, String processId, String action);

    void close();

    void showRemainingCount(String remaining);
}
