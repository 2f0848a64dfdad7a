package app.view;

import app.model2.ClientConfig;

/**
 * Loads a client profile for a session and reports to the view set through setView.
 */
public interface ProfileLoader {

    void loadProfile(ClientConfig config, String sessionId);

    void setView(LoadingView view);
}
