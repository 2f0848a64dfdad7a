/*
 * Posts the secret-built body through readWall. When the reply passes the status check and parses,
 * it calls onBundleDone with the same Bundle the caller supplied, so the caller gets its own
 * context back rather than data from the body.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiClient;
import network.ResponseCallback;

/**
 * Sends a request and hands the caller's Bundle back when it succeeds.
 * Errors after the request has been sent are not reported.
 */
public class BundleActionLoader extends BaseService {

    public interface BundleActionLoaderCallback extends BaseCallback {
        void onBundleDone(Bundle bundle);
    }

    public static void load(String secret, Bundle bundle, BundleActionLoaderCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        // Only an invalid request is reported, through failureCall with BadRequestException, and
        // that happens before load returns because nothing is enqueued.
        if (ApiClient.isValidRequest(true, secret)) {
            api.readWall(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        ResponseParser.parseBaseResponse(response.body());
                        // Reached only when neither checkStatus nor parseBaseResponse threw a
                        // HappyException.
                        callback.onBundleDone(bundle);
                    } catch (HappyException happyException) {}
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {}
            });
        } else callback.failureCall(new BadRequestException());
    }

}
