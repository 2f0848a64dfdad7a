/*
 * Requests removal of an uploaded file: when ApiClient accepts the hash it is wrapped in a body
 * and removeFileUpload is enqueued asynchronously, with empty response and failure handlers.
 */
package app.requests2;

import app.api.service.DocumentApi;
import base.BaseCallback;
import base.BaseService;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;
import retrofit2.Call;
import retrofit2.Response;

public class SubmitRequest extends BaseService {

    public static void removeFileUpload(String submitHash, SubmitCallback callback) {

        // The proxy is built before validation, so it is created even when nothing is sent.
        DocumentApi service = ApiClient.getRetrofit().create(DocumentApi.class);

        // A rejected hash returns without sending anything.
        if(ApiClient.isValidRequest(true, submitHash)) {
            RequestBody encryptedSubmitHash = ApiClient.buildBody(submitHash);

            service.removeFileUpload(encryptedSubmitHash).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
    }

    public interface SubmitCallback extends BaseCallback {}
}
