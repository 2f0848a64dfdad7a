/*
 * Operations the expense presenter calls on its screen: menu and list setup, the dialog and
 * confirmation prompts, error display, marking the screen as changed, and closing it.
 */
package app.expense;

import android.content.DialogInterface;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.adapters.TimelineAdapter;

import app.mvp.FormMessageView;

public interface ExpenseView extends FormMessageView {

    void refreshMenu();

    void setAdapter(TimelineAdapter adapter);

    void setupLayoutManager();

    void markChanged();

    void showExpense(Expense expense);

    void errorService(HappyException error);

    void finishScreen();

    void showConfirmDialog(String title, DialogInterface.OnClickListener onClickListener);

    void setSettlementEnabled(boolean enabled);
}
