/*
 * Fetches the signature list for a request body and reports it through a Callback. Invalid bodies
 * are refused before any network call. Otherwise the call runs asynchronously, and the status
 * check, parsing and delivery all happen in the response handler.
 */
package app.folders;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.DigitalSignApi;
import app.model2.SignaturesResponse;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import network.ResponseCallback;

/**
 * Posts to getSigns and returns the user's signature requests.
 */
public class FolderService extends BaseService {
    /**
     * Callback answered by fetch: onSignaturesLoaded on success, or failureCall from BaseCallback
     * on any handled error.
     */
    public interface Callback extends BaseCallback {
        void onSignaturesLoaded(SignaturesResponse response);
    }

    /**
     * Returns at once; the result arrives later on callback.
     */
    public static void fetch(String body, final Callback callback) {
        DigitalSignApi api = ApiClient.getRetrofit().create(DigitalSignApi.class);
        // A body rejected here gets BadRequestException straight away, during the fetch call, and
        // no request is sent.
        if (ApiClient.isValidRequest(true, body)) {
            Call<String> call = api.getSigns(ApiClient.buildBody(body));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A status the check rejects throws HappyException, which skips parsing
                        // and is caught below.
                        checkStatus(response.code());
                        SignaturesResponse signatures = ResponseParser.parseSignatures(response.body());
                        callback.onSignaturesLoaded(signatures);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures carry no server status, so every one is reported as the
                    // same ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
