package app.content;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.model2.ClientConfig2;

/**
 * View contract for content screens, covering the detail, the title, the loading state and service
 * errors.
 */
public interface ContentView {

  void showDetail(ClientConfig2 clientConfig2, String type);

  void verifyCode(String code);

  void errorService(HappyException error);

  ClientConfig getItem();

  void startLoading(String message, boolean ISO);

  void finishLoading();
}
