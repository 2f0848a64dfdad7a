/*
 * Contract for a screen that can be sent to the main or login flow after authentication changes.
 */
package app.login.session;

import app.model2.UserSession;

public interface AuthNavigator {
    void navigateToMain(UserSession userSession, LogoutReason logoutReason);
    void navigateToLogin();
}
