package password;

import app.model2.UserSession;

/**
 * API to change the password flow.
 */

public interface PasswordModelApi {

    void setPresenter(PasswordView2 presenter);

    /**
     * Does nothing when there is no user session.
     */
    void changePassword(String passOld, String passNew);

    UserSession getUserData();
}
