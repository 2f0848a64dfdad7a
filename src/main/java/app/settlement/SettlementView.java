/*
 * Callbacks for a settlement screen: start, progress and error display, state restore, saving, a
 * settlement summary, and loaded expenses together with the filter that was used.
 */
package app.settlement;

import android.os.Bundle;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ExpenseList;

public interface SettlementView{

    void start();

    void showProgressMessage(String message);

    void restoreState(Bundle savedInstanceState);

    void saveSettlement();

    void errorService(HappyException error);

    void showSettlementSummary(Settlement settlement);

    void onExpensesLoaded(ExpenseList items, int filter);

    void finishLoading();
}
