/*
 * Validates the document hash with ApiClient, wraps it into a request body, and enqueues the call
 * asynchronously; results and errors come back on the ProfileCallback. Failures take three routes:
 * synchronous BadRequestException for rejected input, the HappyException from status check or
 * parsing, and ConnectionServiceException for transport errors.
 */
package app.requests2;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.DocumentApi;
import base.BaseCallback;
import base.BaseService;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;
import app.prefs.BaseResponse;
import retrofit2.Call;
import retrofit2.Response;
import app.util.ResponseParser;

/**
 * Sends addDocument and returns the parsed base response through onDocumentAdded.
 */
public class ProfileRequest extends BaseService {

    public static void addDocument(String documentHash, ProfileCallback callback) {

        // A service proxy is created per call from ApiClient's Retrofit.
        DocumentApi service = ApiClient.getRetrofit().create(DocumentApi.class);

        if (ApiClient.isValidRequest(true, documentHash)) {
            RequestBody encryptedDocumentHash = ApiClient.buildBody(documentHash);

            service.addDocument(encryptedDocumentHash).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Status is checked before parsing, so a throwing check never lets the
                        // body reach parseBaseResponse.
                        checkStatus(response.code());

                        BaseResponse result = ResponseParser.parseBaseResponse(response.body());

                        callback.onDocumentAdded(result);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The underlying Throwable is not forwarded.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {

            // Raised on the caller's thread before addDocument returns.
            callback.failureCall(new BadRequestException());
        }
    }

    public interface ProfileCallback extends BaseCallback {
        /**
         * Receives the parsed BaseResponse after a successful status check.
         */
        void onDocumentAdded(BaseResponse result);
    }
}
