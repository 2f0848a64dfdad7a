package app.content;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.model2.ClientConfig2;

import app.mvp.FormMessageView;

/**
 * View contract for a content detail screen that shows one item and its result.
 */
public interface ContentDetailView extends FormMessageView {
  void showItem(ClientConfig clientConfig);

  void errorService(HappyException error);

  void showResult(ClientConfig2 response, String email, String code);
}
