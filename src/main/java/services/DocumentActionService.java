/*
 * request validates the body and posts it to the documents call. On success, onDocumentsLoaded
 * receives the parsed DocumentProfile list, the caller's extras and the raw text. A status or
 * parse HappyException, a transport failure and an invalid body each end in failureCall with their
 * own exception type.
 */
package services;

import android.os.Bundle;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.PersonalApi;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import network.ResponseCallback;

/**
 * Posts to personal/documents for one container (with its PIN) and returns its documents together
 * with the extras and the raw answer, which the caller caches.
 */
public class DocumentActionService extends BaseService {
    public interface Callback extends BaseCallback {
        void onDocumentsLoaded(ArrayList<DocumentProfile> documents, Bundle data, String response);
        void onActionResult(int actionType, Bundle extras);
    }

    /**
     * extras is never sent to the server. It only travels with the call and comes back unchanged,
     * so the caller knows which container the returned list belongs to.
     */
    public static void request(String body, final Bundle extras, final Callback callback) {
        PersonalApi api = ApiClient.getRetrofit().create(PersonalApi.class);
        if (ApiClient.isValidRequest(true, body)) {
            Call<String> call = api.documents(ApiClient.buildBody(body));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before parsing, so an error response is never
                        // handed to the parser. A HappyException from either step goes to
                        // failureCall.
                        checkStatus(response.code());
                        ArrayList<DocumentProfile> documents = ResponseParser.parseDocumentProfiles(response.body());
                        callback.onDocumentsLoaded(documents, extras, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors of any kind are collapsed into ConnectionServiceException,
                    // and the Throwable is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Invalid input is reported synchronously, before any Retrofit call is created.
            callback.failureCall(new BadRequestException());
        }
    }
}
