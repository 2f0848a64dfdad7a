/*
 * Marks a document as read: validates the hash, wraps it in a body through ApiClient.buildBody and
 * enqueues documentRead asynchronously on a Retrofit DocumentApi proxy.
 */
package app.requests2;

import com.valtevel.woworker.utils.exceptions.BadRequestException;

import app.api.service.DocumentApi;
import base.BaseCallback;
import base.BaseService;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;
import retrofit2.Call;
import retrofit2.Response;

public class ActionRequest extends BaseService {

    public static void markDocumentRead(String actionHash, ActionCallback callback) {

        // A fresh service proxy is created from ApiClient's Retrofit on each call.
        DocumentApi service = ApiClient.getRetrofit().create(DocumentApi.class);

        if (ApiClient.isValidRequest(true, actionHash)) {
            RequestBody encryptedActionHash = ApiClient.buildBody(actionHash);

            service.documentRead(encryptedActionHash).enqueue(new ResponseCallback() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        } else {

            // An invalid hash is reported synchronously, before markDocumentRead returns, and no
            // request is sent.
            callback.failureCall(new BadRequestException());
        }
    }

    public interface ActionCallback extends BaseCallback {
    }
}
