package app.selection;

import app.model2.ClientConfig;

/**
 * Sends the forgot-password email for a client.
 */
public interface SelectionPresenter {

    void attachView(SelectionView view);

    void sendEmail(ClientConfig clientConfig, String email);

}
