/*
 * Screen contract that the form presenter drives: field reads, loading and error display, result
 * and completion screens, and back navigation, on top of FormMessageView.
 */
package app.expenses.presenter;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface FormView extends FormMessageView {

    void clearErrors();

    void showLoading();

    void resetFields();

    void setSecondaryEnabled(boolean secondaryEnabled);

    String getFirstField();

    String getSecondField();

    String getThirdField();

    void showResults();

    void showCompletion();

    void errorService(HappyException exception);

    void navigateBack();
}
