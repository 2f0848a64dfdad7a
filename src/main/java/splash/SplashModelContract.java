/*
 * Operations the splash presenter calls on its model: listener registration, session checks and
 * remote fetches.
 */
package splash;

import app.model2.UserSession;

public interface SplashModelContract {
    UserSession getUserData();
    void setListener(SplashListener listener);
    void requestConfig();
    void validateSession();
    boolean isSessionStored();
    void setSessionFlag();
    void fetchUserData();
    void fetchExperiments();
}
