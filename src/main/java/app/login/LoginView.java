/*
 * Login screen contract driven by LoginPresenterImpl, adding form, permission and continuation
 * steps.
 */
package app.login;

import app.mvp.FormMessageView;

public interface LoginView extends FormMessageView {

    void showLoginForm();

    void setPermissionsGranted(boolean havePermissions);

    void proceedWithEmail();

    void continueIfPermitted();
}
