/*
 * Presenter contract for sending a settlement with a comment and expenses, and for loading
 * expenses by filter.
 */
package app.settlement;

import com.valtevel.woworker.beans.Expense;

import java.util.ArrayList;

public interface SettlementPresenter {
    void sendSettlement(String id, String comment, ArrayList<Expense> expenses);

    void attachView(SettlementView activity);

    void loadExpenses(int filter, String value);
}
