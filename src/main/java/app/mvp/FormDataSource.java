/*
 * Declares one accessor that returns the implementer's current UserSession.
 */
package app.mvp;

import app.model2.UserSession;

public interface FormDataSource {
    UserSession getUserData();
}
