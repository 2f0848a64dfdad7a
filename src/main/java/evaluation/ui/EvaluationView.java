/*
 * Screen contract for one evaluation: loading indicator, errors and messages, showing or updating
 * the UserPeriodComplete, refreshing the info and cancel items, the comment dialog and closing.
 */
package evaluation.ui;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface EvaluationView {
    void errorService(HappyException error);
    void startLoading(String message, boolean isTransparent);
    void finishLoading();
    void showEvaluation(UserPeriodComplete evaluation);
    void updateInfoItem();
    UserPeriodComplete getEvaluation();
    void closeScreen();
    void updateCancelItem();
    void showMessage(String message);
    void showCommentDialog();
    void onEvaluationUpdated(UserPeriodComplete userPeriodComplete);
}
