/*
 * Binds a form view and submits it with config, credentials and a photo.
 */
package app.forms;

import app.model2.ClientConfig;

public interface FormPresenter {
    void attachView(FormView view);

    void submitForm(ClientConfig clientConfig, String token, String username, String password, String livePhoto);
}
