/*
 * Form screen for a password change. It supplies the three entered fields, shows the rules, level
 * and errors, and closes when the model reports completion.
 */
package password;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

/**
 * UI for the Password form.
 */

public interface PasswordFormView extends FormMessageView {

    void errorService(HappyException errorException);

    void close();

    void showRules();

    void clearErrors();

    void showPasswordLevel(int passwordLevel);

    String getOldPassword();

    String getNewPassword();

    String getRepeatPassword();
}
