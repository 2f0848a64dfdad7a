/*
 * Sits between a form screen and the expense request layer. It reads three text fields from
 * FormView, validates them, and passes accepted input to an ExpenseModel that it creates in the
 * constructor and registers itself with as callback. Responses come back through the
 * RequestCallback methods, and each one forwards to a matching FormView call. The selected flag,
 * restored from a Bundle, decides whether the first field is sent as the filter type or as the
 * middle request argument.
 */
package app.expenses.presenter;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;
import app.util.TranslationManager;

public class ExpenseFormPresenter implements RequestCallback {

    private final FormView view;
    /**
     * Request layer built for this presenter; it reports back through the RequestCallback given in
     * attachView.
     */
    private final ExpenseModel presenter;

    /**
     * Decides how submit maps the first field; it stays false unless restoreState reads true.
     */
    private boolean selected = false;

    public ExpenseFormPresenter(FormView view) {
        this.view = view;
        presenter = new ExpensePresenter(view.getContext());
        // Registration must happen before any response arrives, because ExpensePresenter skips
        // every callback while its callback reference is null.
        presenter.attachView(this);
    }

    /**
     * Returns an empty string when the input passes, otherwise translated messages joined for each
     * failed rule: every field exactly four characters, second equal to third, and not all three
     * equal. Example: "1234", "5678", "5678" passes, while "12", "5678", "5679" yields the length
     * message and then the mismatch message. All fields must be non-null.
     */
    private String validateFields(String field1, String field2, String field3) {
        StringBuilder builder = new StringBuilder();

        if (field1.length() == 0 || field2.length() == 0 || field3.length() == 0) {
            String emptyFieldMessage = TranslationManager.getTranslation(StringDecoder.decode(1689465109851589950L));
            builder.append(emptyFieldMessage).append(StringDecoder.decode(1689465011067342142L));
        }

        // An empty field also fails here because 0 is not 4, so an empty field produces both the
        // empty and the length message.
        if (field1.length() != 4 || field2.length() != 4 || field3.length() != 4) {
            String lengthMessage = TranslationManager.getTranslation(StringDecoder.decode(1689465002477407550L));
            builder.append(lengthMessage).append(StringDecoder.decode(1689464865038454078L));
        }

        if (!field2.equals(field3)) {
            String mismatchMessage = TranslationManager.getTranslation(StringDecoder.decode(1689464856448519486L));
            builder.append(mismatchMessage);
        }

        // This is checked even when the mismatch rule passed, so "1111" in all three fails only on
        // this rule.
        if (field1.equals(field2) && field1.equals(field3)) {
            String sameValueMessage = TranslationManager.getTranslation(StringDecoder.decode(1689464731894467902L));
            builder.append(sameValueMessage);
        }

        return builder.toString();
    }

    @Override
    public void toggleSelection() {
        // Fields are reset only when selected is set, and the secondary input is enabled only when
        // it is not.
        view.clearErrors();
        view.showLoading();

        if (selected) {
            view.resetFields();
        }

        view.setSecondaryEnabled(!selected);
    }

    @Override
    public void submit() {
        String type;
        String securityHash;
        String date;
        String field1;
        String field2;
        String field3;

        field1 = view.getFirstField();
        field2 = view.getSecondField();
        field3 = view.getThirdField();
        String s = validateFields(field1, field2, field3);
        if (s.length() == 0) {
            // These are defaults for the two arguments that the selected flag does not replace.
            type = StringDecoder.decode(1689465221520739646L);
            securityHash = StringDecoder.decode(1689465217225772350L);
            date = view.getSecondField();
            // When selected, the first field fills the second argument, which ExpensePresenter
            // sends unchanged; otherwise it becomes the filter type, which ExpensePresenter
            // md5-hashes.
            if (selected) {
                securityHash = view.getFirstField();
            } else {
                type = view.getFirstField();
            }
            // The second field, passed as the third argument, is md5-hashed by ExpensePresenter
            // before sending.
            presenter.requestFiltered(type, securityHash, date);
        } else {
            // The alert's first argument is two translations joined by a decoded separator; the
            // joined validation messages go as the second.
            String date1 = TranslationManager.getTranslation(StringDecoder.decode(1689465212930805054L));
            String result = StringDecoder.decode(1689465148506295614L);
            String field = TranslationManager.getTranslation(StringDecoder.decode(1689465135621393726L));
            view.showAlert(date1 + result + field, s);
        }
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void restoreState(Bundle data) {
        // A null Bundle keeps the current flag, and a missing key yields false.
        if (data != null) {
            selected = data.getBoolean(StringDecoder.decode(1689465268765379902L), false);
        }
    }

    @Override
    public void onSuccess() {
        // ExpensePresenter calls this only after finishLoading, once a documents-unavailable
        // response arrives.
        view.showResults();
    }

    @Override
    public void loadData() {
        presenter.requestAll();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onDone() {
        // ExpensePresenter calls this after finishLoading when a request is confirmed.
        view.showCompletion();
    }

    @Override
    public void onCancel() {
        view.navigateBack();
    }


}
