/*
 * A form message view that also receives a loaded client configuration or a service error.
 */
package app.evaluation.contract;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.mvp.FormMessageView;

public interface ResultView extends FormMessageView {
    void showResult(ClientConfig data);
    void errorService(HappyException happyException);

}
