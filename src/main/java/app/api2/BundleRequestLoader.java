/*
 * Turns the token into a removeMemberGroup request body. When the status check and base parse both
 * pass, the original Bundle is handed to onBundleRequestDone; otherwise failureCall receives the
 * HappyException.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class BundleRequestLoader extends BaseService {

    public interface BundleRequestCallback extends BaseCallback {
        void onBundleRequestDone(Bundle bundle);
    }

    /**
     * bundle is captured by the anonymous callback and is never read or modified here, only passed
     * back.
     */
    public static void fetchBundleRequest(String token, Bundle bundle, BundleRequestCallback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);

        if (ApiClient.isValidRequest(true, token)) {
            service.removeMemberGroup(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // Its return value is ignored; reaching the next line means the body
                        // parsed without a HappyException.
                        ResponseParser.parseBaseResponse(response.body());
                        callback.onBundleRequestDone(bundle);

                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Rejected requests never reach the network, so onBundleRequestDone is never called
            // for them.
            callback.failureCall(new BadRequestException());
        }
    }
}
