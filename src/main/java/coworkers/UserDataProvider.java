/*
 * Supplies the current UserSession to presenters.
 */
package coworkers;

import app.model2.UserSession;

public interface UserDataProvider {

    UserSession getUserData();

}
