/*
 * Sends a joinMemberGroup request for a token and, once the response passes the status check and
 * base parse, returns the caller's Bundle unchanged through onBundleLoaded. Every error reaches
 * failureCall as a HappyException.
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

public class BundleLoader  extends BaseService {

    public interface BundleCallback extends BaseCallback {
        /**
         * The Bundle given here is the same object passed to fetchWithBundle, so the caller keeps
         * its context across the asynchronous call.
         */
        void onBundleLoaded(Bundle bundle);
    }

    public static void fetchWithBundle(String token, Bundle bundle, BundleCallback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);

        // A false result sends nothing and reports a BadRequestException synchronously.
        if (ApiClient.isValidRequest(true, token)) {
            service.joinMemberGroup(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        ResponseParser.parseBaseResponse(response.body());
                        callback.onBundleLoaded(bundle);

                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable from Retrofit is discarded; the callback only sees a new
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
