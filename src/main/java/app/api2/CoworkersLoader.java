/*
 * Sends the followCoworkers request built from authCode and parses the reply into a Coworker list,
 * handed back with the raw JSON and the caller's Bundle. Its failures all go to onLoadFailed
 * rather than the inherited failureCall. That means a BadRequestException when
 * ApiClient.isValidRequest refuses, the HappyException from checkStatus or the list parse, or a
 * ConnectionServiceException when the call itself fails.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import base.BaseService;
import base.BaseCallback;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import java.util.ArrayList;
import network.ApiClient;
import network.ResponseCallback;
import app.util.ResponseParser;

public class CoworkersLoader extends BaseService {
    public interface CoworkersCallback extends BaseCallback {
        /**
         * extras is the Bundle given to loadCoworkers, returned unchanged; json is the body that
         * produced list.
         */
        void onCoworkersLoaded(ArrayList<Coworker> list, String json, Bundle extras);

        void onLoadFailed(HappyException error);
    }

    public static void loadCoworkers(String authCode, Bundle extras, CoworkersCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        // When isValidRequest fails, no request is sent and onLoadFailed gets a
        // BadRequestException at once, on the calling thread.
        if (ApiClient.isValidRequest(true, authCode)) {
            api.followCoworkers(ApiClient.buildBody(authCode)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A rejected status code throws here, so the body is never parsed and
                        // onLoadFailed receives the exception checkStatus raised.
                        checkStatus(response.code());
                        // A HappyException from parseCoworkerList reaches onLoadFailed the same
                        // way as a rejected status.
                        ArrayList<Coworker> list = ResponseParser.parseCoworkerList(response.body());
                        callback.onCoworkersLoaded(list, response.body(), extras);
                    } catch (HappyException e) {
                        callback.onLoadFailed(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable t is discarded, so callers get the same exception type for
                    // every transport failure.
                    callback.onLoadFailed(new ConnectionServiceException());
                }
            });
        } else {
            callback.onLoadFailed(new BadRequestException());
        }
    }
}
