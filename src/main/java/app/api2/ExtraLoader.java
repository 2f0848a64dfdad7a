/*
 * Requests the listCounter endpoint and parses the reply into a DaysCounterResponse, delivered
 * with the caller's Bundle and the raw JSON body. loadExtra checks ApiClient.isValidRequest before
 * building the body and enqueuing. Every failure goes to the inherited failureCall, whether it is
 * a refused request, a HappyException from the status check or the parse, or a transport failure.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.model2.DaysCounterResponse;
import base.BaseService;
import base.BaseCallback;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;
import app.util.ResponseParser;

public class ExtraLoader extends BaseService {
    public interface ExtraCallback extends BaseCallback {
        /**
         * json is the same body string that produced response, passed on untouched; extras is the
         * Bundle given to loadExtra.
         */
        void onExtraLoaded(DaysCounterResponse response, Bundle extras, String json);
    }

    public static void loadExtra(String authCode, Bundle extras, ExtraCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, authCode)) {
            api.listCounter(ApiClient.buildBody(authCode)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A status that checkStatus rejects skips parsing, and its exception goes to
                        // failureCall.
                        checkStatus(response.code());
                        DaysCounterResponse result = ResponseParser.parseDaysCounters(response.body());
                        callback.onExtraLoaded(result, extras, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors become a new ConnectionServiceException, and t is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reached synchronously when isValidRequest refuses, so no request is built or sent.
            callback.failureCall(new BadRequestException());
        }
    }
}
