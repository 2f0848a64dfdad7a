/*
 * Shares a document by hash: after ApiClient validation the hash is sent as a body through
 * shareDocument, asynchronously. On success the status is checked, the body parsed into a
 * BaseResponse, and the result delivered with the same extras bundle the caller passed in, so
 * context given at call time comes back with the reply.
 */
package app.requests2;

import android.os.Bundle;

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
 * Sends shareDocument and returns the parsed base response with the caller's extras bundle.
 */
public class ViewRequest extends BaseService {

    public static void shareDocument(String documentHash, Bundle extra, ViewCallback callback) {

        DocumentApi service = ApiClient.getRetrofit().create(DocumentApi.class);

        if (ApiClient.isValidRequest(true, documentHash)) {
            RequestBody encryptedDocumentHash = ApiClient.buildBody(documentHash);

            service.shareDocument(encryptedDocumentHash).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());

                        BaseResponse result = ResponseParser.parseBaseResponse(response.body());

                        // extra is captured by the anonymous callback and returned as is, neither
                        // read nor changed here.
                        callback.onDocumentShared(result, extra);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors are reported as ConnectionServiceException without the
                    // Throwable.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {

            // Invalid input fails synchronously and sends nothing.
            callback.failureCall(new BadRequestException());
        }
    }

    public interface ViewCallback extends BaseCallback {
        /**
         * extras is the bundle given to shareDocument.
         */
        void onDocumentShared(BaseResponse result, Bundle extras);
    }
}
