package app.login.presenter;

import app.model2.UserSession;
import app.model2.ClientConfig;

import ui.login.links.LoginFieldStyler;

import app.data.EncryptedKeyValueDb;

/**
 * Results of the request methods arrive later through the view given to setView, so setView must
 * be called first.
 */
public interface SessionModel {
      EncryptedKeyValueDb getDataBase();

      String getCurrentUserId();

      UserSession getUserData();

      void sendNotification(String type, String sender, String senderId);

      void clearSession();

      void searchMessages(String value, String filter, int start, LoginFieldStyler results);

      void markAsRead(String userId);

      void saveSession(UserSession userData, String username, String password, String companyId, ClientConfig clientConfig,boolean saveCredentials);

      void setView(SessionView sessionView);
}
