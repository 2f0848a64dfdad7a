/*
 * Callbacks the repository uses to report results, errors and progress, plus the presenter actions
 * the screen calls: load, restoreState, reload, requestDelete, sendStatusChange and canEdit.
 */
package app.expense;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ExpenseResponse;

public interface ExpenseRepositoryListener {

    void onExpenseLoaded(ExpenseResponse response);

    void onExpenseUpdated(ExpenseResponse response);

    void errorService(HappyException exception);

    void finishLoading();

    void onActionDone();

    void showMessage(String message);

    void requestDelete();

    void sendStatusChange(String status, boolean isApproved);

    boolean canEdit();

    void load();

    void restoreState(Bundle savedInstance);

    void reload();
}
