package app.view;

import app.model2.ClientConfig;

/**
 * Sends an email for registration with a client and reports to the view set through setView.
 */
public interface ProfileLoader {

    void registerEmail(ClientConfig config, String email);

    void setView(LoadingView view);
}
