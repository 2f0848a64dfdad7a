/*
 * Fetches from the listSettlements endpoint and reports the parsed SettlementList through
 * ScheduleCallback. The body is validated synchronously; when valid, it is wrapped and the call is
 * queued. The reply is status-checked and parsed with parseSettlementList. onSchedule then
 * receives the list, the Bundle the caller supplied and the raw string. Rejected input, a
 * HappyException or a transport error all go to failureCall.
 */
package app.api;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.ExpenseApi;
import app.model2.SettlementList;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class ScheduleFetcher extends BaseService {
    public interface ScheduleCallback extends BaseCallback {
        void onSchedule(SettlementList list, Bundle data, String raw);
    }

    public static void fetch(String body, final Bundle data, final ScheduleCallback callback) {
        ExpenseApi api = ApiClient.getRetrofit().create(ExpenseApi.class);
        // Invalid input fails immediately with BadRequestException, and no call is enqueued.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody url = ApiClient.buildBody(body);
            Call<String> call = api.listSettlements(url);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // If checkStatus throws, onSchedule is not called. A HappyException thrown
                        // by onSchedule is also caught below.
                        checkStatus(response.code());
                        String responseBody = response.body();
                        SettlementList settlements = ResponseParser.parseSettlementList(responseBody);
                        callback.onSchedule(settlements, data, responseBody);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The original Throwable is replaced with a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
