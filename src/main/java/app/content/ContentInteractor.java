package app.content;

import app.model2.ClientConfig;

/**
 * Sends the entered code with the email for verification and reports to the attached view.
 */
public interface ContentInteractor {

  void setView(ContentView view);

  void sendCode(ClientConfig clientConfig, String email, String code);
}
