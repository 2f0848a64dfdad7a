/*
 * Screen-side contract for login result and error messages. It extends FormMessageView with screen
 * switching, config results, error display, external login choice, and field and keyboard
 * handling.
 */
package app.login.presenter;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;

import app.mvp.FormMessageView;

public interface SessionErrorView extends FormMessageView {

      void openMainScreen(int status,boolean clearFields);

      void showScreenTitle(String value);

      void showResult(ClientConfig value, int status);

      void errorService(HappyException ex);

      void showExternalLogin(int loginType);

      void clearErrors();

      void notifyFieldsChanged();

      void hideKeyboard();

      void hidePublicLogin();

      void finishWithSuccess();

      void showPasswordLogin();

      String getEmail();
}
