/*
 * Validates the hash, wraps it through ApiClient.buildBody and enqueues removeDocument
 * asynchronously on a DocumentApi proxy created for this call. The SummaryCallback gets either the
 * parsed result or a HappyException: BadRequestException at once for rejected input,
 * ConnectionServiceException for transport errors, or whatever checkStatus or parsing threw.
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
 * Sends removeDocument and returns the parsed base response through onDocumentRemoved.
 */
public class SummaryRequest extends BaseService {

    public static void removeDocument(String documentHash, SummaryCallback callback) {

        DocumentApi service = ApiClient.getRetrofit().create(DocumentApi.class);

        if (ApiClient.isValidRequest(true, documentHash)) {
            RequestBody encryptedDocumentHash = ApiClient.buildBody(documentHash);

            service.removeDocument(encryptedDocumentHash).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // If checkStatus throws, the catch below routes it to failureCall and the
                        // body is never parsed.
                        checkStatus(response.code());

                        BaseResponse result = ResponseParser.parseBaseResponse(response.body());

                        callback.onDocumentRemoved(result);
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

            // No request is enqueued on this path.
            callback.failureCall(new BadRequestException());
        }
    }

    public interface SummaryCallback extends BaseCallback {
        /**
         * Only called once status check and parsing both succeed.
         */
        void onDocumentRemoved(BaseResponse result);
    }
}
