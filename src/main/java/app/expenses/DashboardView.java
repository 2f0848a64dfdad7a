/*
 * Callbacks from the dashboard model: deliver an updated summary, show a message or error, end
 * loading, and load or reload.
 */
package app.expenses;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ExpenseSummary;

public interface DashboardView {
    void loadSummary();

    void showMessage(String message);

    void reload();

    void onSummaryUpdated(ExpenseSummary summary);

    void errorService(HappyException e);

    void finishLoading();
}
