/*
 * Operations of the evaluation presenter: lifecycle, filtering, selection and confirm, plus the
 * message, loading, error and success callbacks that EvaluationRemoteModel invokes.
 */
package app.evaluation.presenter;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface EvaluationView {

    void init();
    void restoreState(Bundle savedInstanceState);
    void setFilter(String filter);
    void applyFilter(String filter);
    void showMessage(String message);
    void onEvaluationSent();
    void finishLoading();
    void errorService(HappyException happyException);
    boolean hasSelection();
    void confirm();
    void reapplyFilter();
}
