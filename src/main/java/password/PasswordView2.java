/*
 * Callbacks the password presenter offers: the form asks it to show fields or submit, and the
 * model reports messages, errors, loading end and closing.
 */
package password;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * View interface for the password flow.
 */

public interface PasswordView2 {

    void errorService(HappyException errorException);

    void showSuccess();

    void showMessage(String message);

    void finishLoading();

    void closeScreen();

    void showFields();
}
