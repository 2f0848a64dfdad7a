package app.content;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.model2.ClientConfig2;

/**
 * Contract for the presenter of the forgot-password code screen, covering the code check, the verified
 * answer, the loading state and service errors.
 */
public interface ContentView {

  void onCodeVerified(ClientConfig2 response, String code);

  void verifyCode(String code);

  void errorService(HappyException error);

  ClientConfig getBranding();

  void startLoading(String message, boolean ISO);

  void finishLoading();
}
