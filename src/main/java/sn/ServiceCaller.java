/*
 * call validates the body, builds the request from it and enqueues the wiki list call. On success,
 * successCall receives the parsed RecordCollection, the caller's bundle and the raw text. The
 * bundle is captured by the callback and returned unchanged, never sent. Failures reach
 * failureCall as BadRequestException for invalid input, as the HappyException from checkStatus or
 * the parser, or as ConnectionServiceException for transport errors.
 */
package sn;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.WikiApi;
import app.model2.RecordCollection;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import network.ApiClient;
import network.ResponseCallback;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Requests one page of a wiki category's records; the listener gets the parsed collection, the
 * bundle it sent and the raw answer (which callers cache).
 */
public class ServiceCaller extends BaseService {

    /**
     * bundle and listener are read inside the anonymous callback, so they must stay effectively
     * final.
     */
    public static void call(String body, Bundle bundle, ResultListener listener) {

        WikiApi service = ApiClient.getRetrofit().create(WikiApi.class);

        if (ApiClient.isValidRequest(true, body)) {
            // The body is built only after validation passes, so an invalid string is never
            // encoded or sent.
            RequestBody encryptedBody = ApiClient.buildBody(body);

            service.getWikiList(encryptedBody).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before parsing, so an error response is never
                        // parsed.
                        checkStatus(response.code());

                        RecordCollection collection = ResponseParser.parseRecordCollection(response.body());

                        listener.successCall(collection, bundle, response.body());
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any Throwable from the transport is replaced by ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }

    public interface ResultListener extends BaseCallback {
        void successCall(RecordCollection collection, Bundle bundle, String response);
    }
}
