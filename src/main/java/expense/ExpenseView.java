/*
 * Callbacks the expense presenter offers: lifecycle and state restore, load results and errors
 * from the loader, user actions such as adding, filtering and reloading, and title lookups.
 */
package expense;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ExpenseList;
import app.network.BaseRequest;

/**
 * Expense view callbacks.
 */

public interface ExpenseView {

    void start();

    void errorService(HappyException errorException);

    void finishLoading();

    void setResponse(ExpenseList expenseList);

    void addExpense();

    void applyFilter(BaseRequest filter);

    void restoreState(Bundle data);

    void showMessage(String message);

    String getTitle();

    String getTabTitle();

    void reload();

    boolean isPersonalTab();
}
