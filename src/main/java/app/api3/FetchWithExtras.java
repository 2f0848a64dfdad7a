/*
 * Posts the parameters to TicketApi.getComparative and parses the reply as a
 * ComparativeCalendarResponse. The result goes to a FetchWithExtrasCallback together with the
 * caller's Bundle and the raw body string. Invalid parameters fail at once with
 * BadRequestException. Later failures go to failureCall.
 */
package app.api3;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ComparativeCalendarResponse;

import app.util.ResponseParser;

import app.api.service.TicketApi;

import base.BaseService;
import base.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import network.ResponseCallback;

public class FetchWithExtras extends BaseService {

    /**
     * extras is never read here. It is captured and handed back unchanged in onWithExtras, and no
     * failure path returns it.
     */
    public static void fetch(String parameters, final Bundle extras, FetchWithExtrasCallback callback) {
        TicketApi service = ApiClient.getRetrofit().create(TicketApi.class);
        if (ApiClient.isValidRequest(true, parameters)) {
            Call<String> call = service.getComparative(ApiClient.buildBody(parameters));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        ComparativeCalendarResponse resources = ResponseParser.parseComparativeCalendar(response.body());
                        // The raw body is the same response.body() string that the parser read.
                        callback.onWithExtras(resources, extras, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // The Throwable is discarded and replaced with a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface FetchWithExtrasCallback extends BaseCallback {
        void onWithExtras(ComparativeCalendarResponse response, Bundle extras, String rawResponse);
    }
}
