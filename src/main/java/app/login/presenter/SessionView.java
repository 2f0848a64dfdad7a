/*
 * Screen-side contract that SessionPresenter drives during login. It covers showing and ending
 * progress, showing the logged-in user and config results, reporting errors, and starting a client
 * login retry. It also declares the screen's own steps for language, email entry, external sign-in
 * and intents.
 */
package app.login.presenter;

import android.content.Intent;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;
import app.model2.ClientConfig;

import ui.login.links.LoginFieldStyler;

public interface SessionView {

      LoginFieldStyler getFieldStyler();

      int getLanguageVisibility();

      void setPendingAction(int action);

      int getRequestCode();

      void selectLanguage( int index);

      void showResult(ClientConfig results, int status);

      void setSelected(ClientConfig config);

      ClientConfig getSelected();

      void checkEmailDomain();

      void startGoogleLogin(String clientApi);

      void startMicrosoftLogin(String clientApi);

      void loginAsPublicUser();

      void submitCredentials(String email, String password);

      void onEmailEntered(String email);

      void showProgress();

      void finishLoading();

      boolean isLoading();

      void requestPermission();

      void applyCompanyColors();

      /**
       * On a retry after a login error, SessionPresenter passes the MD5 hex of the password and 0
       * here.
       */
      void requestClientLogin(String email, String password, int clientId);

      Intent createForgotIntent(ClientConfig config);

      Intent createIntent();

      Intent createRegisterIntent(ClientConfig config);

      /**
       * SessionPresenter passes a session id or a company id as the second argument.
       */
      void showUser(UserSession currentUser, String password);

      void errorService(HappyException ex);
}
