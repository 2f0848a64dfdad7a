/*
 * Fetches a single document by hash: after validation the hash goes out as a request body through
 * documentItem, and the reply is status-checked, parsed into a Document and handed to onDocument.
 * Invalid input, rejected status, parse errors and network failures are all reported through
 * failureCall.
 */
package app.requests2;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.DocumentApi;
import base.BaseCallback;
import base.BaseService;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;
import retrofit2.Call;
import retrofit2.Response;
import app.util.ResponseParser;

public class DocumentRequest extends BaseService {

    public static void fetchDocument(String documentHash, DocumentCallback callback) {

        DocumentApi service = ApiClient.getRetrofit().create(DocumentApi.class);

        if (ApiClient.isValidRequest(true, documentHash)) {
            RequestBody encryptedDocumentHash = ApiClient.buildBody(documentHash);

            service.documentItem(encryptedDocumentHash).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());

                        // Any HappyException from checkStatus or parsing skips onDocument and goes
                        // to failureCall.
                        Document document = ResponseParser.parseDocument(response.body());

                        callback.onDocument(document);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors lose their Throwable and are reported as
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {

            // Reported before fetchDocument returns; no call is enqueued.
            callback.failureCall(new BadRequestException());
        }
    }

    public interface DocumentCallback extends BaseCallback {
        /**
         * Called with the parsed document only after status check and parsing succeed.
         */
        void onDocument(Document document);
    }
}
