/*
 * Calls the settlementUserAction endpoint and reports a parsed SettlementResponse through
 * HolidayCallback. fetch validates the body, builds the request body and enqueues the call without
 * blocking. The reply is status-checked, then parsed with parseSettlementResponse. The result goes
 * to onHoliday along with the caller's Bundle and the raw text. Invalid input, a rejected status,
 * a HappyException or a transport error each end in failureCall.
 */
package app.api;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.ExpenseApi;
import app.model2.SettlementResponse;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class HolidayFetcher extends BaseService {
    public interface HolidayCallback extends BaseCallback {
        void onHoliday(SettlementResponse result, Bundle data, String raw);
    }

    public static void fetch(String body, final Bundle data, final HolidayCallback callback) {
        ExpenseApi api = ApiClient.getRetrofit().create(ExpenseApi.class);
        // An invalid body fails on the caller's thread with BadRequestException; no request is
        // sent.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody url = ApiClient.buildBody(body);
            Call<String> call = api.settlementUserAction(url);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Status is checked before the body is read, so a thrown HappyException
                        // skips both parsing and onHoliday.
                        checkStatus(response.code());
                        String responseBody = response.body();
                        SettlementResponse result = ResponseParser.parseSettlementResponse(responseBody);
                        callback.onHoliday(result, data, responseBody);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures lose their original Throwable and are reported as
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
