/*
 * Contract between the presenter and its data source: attach the callback view, then request a
 * tab's expenses.
 */
package expense;

import app.model2.ExpenseList;
import app.network.BaseRequest;

/**
 * API requester for expenses.
 */

public interface ExpenseRequester {

    void setView(ExpenseView view);

    ExpenseList requestExpenses(int tab, String query, BaseRequest filter);
}
