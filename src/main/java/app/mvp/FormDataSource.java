package app.mvp;

import app.model2.UserProfile;
import app.model2.UserSession;

/**
 * Supplies the user settings and session data that form screens read.
 */
public interface FormDataSource {
    UserProfile getSettings();

    UserSession getUserData();
}
