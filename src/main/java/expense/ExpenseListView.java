/*
 * Screen contract the expense presenter drives. It sets up the list widgets, switches between the
 * list and no-data states, reports service errors and opens the add, filter and detail screens.
 */
package expense;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.expenses.ui.ExpenseAdapter;
import app.mvp.FormMessageView;
import app.network.BaseRequest;

/**
 * Expense list UI.
 */

public interface ExpenseListView extends FormMessageView {

    void showList();

    void setAdapter(ExpenseAdapter adapter);

    void setupAddButton();

    void setupSwipeRefresh();

    void errorService(HappyException errorException);

    void showNoData();

    void openAddExpense();

    void openFilter(BaseRequest filter);

    void openExpense(String id);

    void setupLayoutManager();
}
