/*
 * Callbacks a data view offers: it receives a loaded client configuration or a service error,
 * takes a submitted code, and starts and ends loading.
 */
package app.evaluation.contract;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;

public interface DataView {
    void showResult(ClientConfig data);
    void submitCode(String code);
    void errorService(HappyException happyException);
    void finishLoading();

    void startLoading(String message, boolean permitCancelRequest);
}
