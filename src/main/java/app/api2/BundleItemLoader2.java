/*
 * Requests a wall item with a body built from the secret and parses the reply with
 * parseBaseModel26 into PostComments. The result reaches onBundleLoaded together with the caller's
 * untouched Bundle and the unparsed body string. The invalid request, the HappyException and the
 * transport failure all go to onError rather than the inherited failureCall.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.model2.PostComments;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiClient;
import network.ResponseCallback;

/**
 * Loads post comments and passes them on with the caller's Bundle and the raw response.
 */
public class BundleItemLoader2 extends BaseService {

    public interface BundleItemLoaderCallback extends BaseCallback {
        /**
         * source is response.body() itself, the same string that was parsed, so the caller can
         * keep it or parse it again.
         */
        void onBundleLoaded(PostComments postComments, Bundle bundle, String source);
        void onError(HappyException e);
    }

    public static void load(String secret, Bundle bundle, BundleItemLoaderCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        // When isValidRequest rejects the secret, nothing is sent and onError receives a
        // BadRequestException synchronously, before load returns.
        if (ApiClient.isValidRequest(true, secret)) {
            api.getWallItem(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        PostComments postComments = ResponseParser.parseBaseModel26(response.body());
                        callback.onBundleLoaded(postComments, bundle, response.body());
                    } catch (HappyException e) {
                        callback.onError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A transport failure discards the Throwable and reports a fresh
                    // ConnectionServiceException.
                    callback.onError(new ConnectionServiceException());
                }
            });
        } else callback.onError(new BadRequestException());
    }

}
