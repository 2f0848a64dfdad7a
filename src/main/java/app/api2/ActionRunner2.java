/*
 * Sends one action request to the server and reports only whether it succeeded. runAction checks
 * the claim, wraps it as a request body, enqueues the call and routes the outcome to the caller's
 * Callback: onActionDone on an accepted status, failureCall otherwise. The response body is not
 * read.
 */
package app.api2;

import app.api.service.MainApi;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class ActionRunner2 extends BaseService {

    public interface Callback extends BaseCallback {
        void onActionDone();
    }

    /**
     * Returns at once, and the outcome arrives later through callback. The exception is a rejected
     * claim, which is reported before this method returns.
     */
    public static void runAction(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, claim)) {
            RequestBody data = ApiClient.buildBody(claim);
            Call<String> call = service.performAction(data);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        callback.onActionDone();
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped; callers see only a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
