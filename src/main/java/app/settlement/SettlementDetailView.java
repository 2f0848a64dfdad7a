/*
 * Screen contract for settlement details: shows expense items through an ExpenseListAdapter, a
 * settlement card and service errors, and sets up the save button and layout manager.
 */
package app.settlement;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.expense.list.ExpenseListAdapter;
import app.mvp.FormMessageView;

public interface SettlementDetailView extends FormMessageView {
    void showItems(ExpenseListAdapter adapter);

    void setupSaveButton();

    void showSettlementCard(Settlement settlement);

    void errorService(HappyException error);

    void setupLayoutManager();

}
