/*
 * Supplies the expense summary and reports later updates to the attached view.
 */
package app.expenses;

import app.model2.ExpenseSummary;

public interface DashboardDataSource {
    void setView(DashboardView view);

    ExpenseSummary getSummary();
}
