/*
 * Declares the form actions plus the progress, result and failure hooks that ExpensePresenter
 * calls.
 */
package app.expenses.presenter;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RequestCallback {

    void toggleSelection();

    void submit();

    void loadData();

    void showMessage(String message);

    void errorService(HappyException exception);

    void finishLoading();

    void onDone();

    void onSuccess();

    void onCancel();

    void restoreState(Bundle data);
}
