/*
 * Sends forgotVerification with a body built from the secret, parses the reply with
 * parseClientConfig2 and passes the ClientConfig2 to onDetailReady along with the caller's Bundle.
 * There is no isValidRequest check, so every call enqueues a request, and errors come back through
 * failureCall.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.model2.ClientConfig2;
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
 * Loads the client configuration and passes it on together with the caller's Bundle.
 */
public class DetailBundleLoader extends BaseService {

    public interface DetailBundleLoaderCallback extends BaseCallback {
        void onDetailReady(ClientConfig2 config, Bundle bundle);
    }

    public static void load(String secret, Bundle bundle, DetailBundleLoaderCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        // Unlike the loaders that call isValidRequest first, this one cannot report an error
        // before load returns; every outcome arrives from the enqueued callback.
        api.forgotVerification(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    ClientConfig2 config = ResponseParser.parseClientConfig2(response.body());
                    callback.onDetailReady(config, bundle);
                } catch (HappyException e) {
                    // The HappyException from checkStatus or parseClientConfig2 is forwarded
                    // unchanged.
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

}
