package app.content;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.model2.ClientConfig2;

import app.mvp.FormMessageView;

/**
 * The forgot-password code screen: applies the client branding and shows the verified answer.
 */
public interface ContentDetailView extends FormMessageView {
  void applyBranding(ClientConfig clientConfig);

  void errorService(HappyException error);

  void showResult(ClientConfig2 response, String email, String code);
}
