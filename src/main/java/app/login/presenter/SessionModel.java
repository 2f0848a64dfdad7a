/*
 * Data-side contract of the login flow. It persists and clears the session in the encrypted store
 * and sends login, client-config and public-login requests. Results are reported to the
 * SessionView given through setView.
 */
package app.login.presenter;

import app.model2.UserSession;
import app.model2.ClientConfig;

import ui.login.links.LoginFieldStyler;

import app.data.EncryptedKeyValueDb;

public interface SessionModel {
      EncryptedKeyValueDb getDataBase();

      String getSavedClientConfig();

      UserSession getUserData();

      void sendLoginRequest(String body, String email, String password);

      void clearSession();

      void loadClientConfig(String clientId, String clientCode, int requestCode, LoginFieldStyler results);

      void requestPublicLogin(String clientId);

      void saveSession(UserSession userData, String username, String password, String companyId, ClientConfig clientConfig,boolean saveCredentials);

      void setView(SessionView sessionView);
}
