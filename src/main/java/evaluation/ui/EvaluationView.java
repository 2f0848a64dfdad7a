package evaluation.ui;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Screen contract for loading, showing and refreshing one evaluation and reporting service errors.
 */
public interface EvaluationView {
    void errorService(HappyException error);
    void startLoading(String message, boolean isTransparent);
    void finishLoading();
    void showEvaluation(UserPeriodComplete evaluation);
    void refresh();
    UserPeriodComplete getEvaluation();
    void showContent();
    void showEmpty();
    void showMessage(String message);
    void goBack();
    void onEvaluationUpdated(UserPeriodComplete userPeriodComplete);
}
