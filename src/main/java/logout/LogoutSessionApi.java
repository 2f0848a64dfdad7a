/*
 * Session operations LogoutPresenterImpl needs, behind an interface.
 */
package logout;

import app.model2.UserSession;

public interface LogoutSessionApi {

    void logout();

    void clearSession();

    UserSession getUserData();

}
