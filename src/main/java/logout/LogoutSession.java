/*
 * Maps the logout API onto SessionManager: logout opens the main screen, clearSession shows the
 * logout confirmation, and getUserData returns the UserSession singleton for the activity.
 */
package logout;

import android.app.Activity;

import app.login.session.SessionManager;
import app.model2.UserSession;

public class LogoutSession implements LogoutSessionApi {

    private final Activity activity;
    private final SessionManager session;

    public LogoutSession(Activity activity) {
        this.activity = activity;
        session = new SessionManager(activity);
    }

    @Override
    public void logout() {
        session.openMainScreen();
    }

    @Override
    public void clearSession() {
        session.showLogoutConfirm();
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(activity);
    }

}
