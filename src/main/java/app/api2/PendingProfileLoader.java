/*
 * Sends a register request built from the secret and delivers the BaseResponse from
 * parseBaseResponse to onPendingLoaded. There is no isValidRequest check, so each call enqueues a
 * request and the result arrives asynchronously, with errors going to failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.prefs.BaseResponse;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiClient;
import network.ResponseCallback;

/**
 * Sends a register request and passes on the parsed response.
 */
public class PendingProfileLoader extends BaseService {

    public interface PendingProfileLoaderCallback extends BaseCallback {
        void onPendingLoaded(BaseResponse response);
    }

    public static void load(String secret, PendingProfileLoaderCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        api.register(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    BaseResponse baseResponse = ResponseParser.parseBaseResponse(response.body());
                    // Called only when checkStatus and parseBaseResponse both returned without a
                    // HappyException.
                    callback.onPendingLoaded(baseResponse);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The underlying Throwable is not passed on; only a new ConnectionServiceException
                // is.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

}
