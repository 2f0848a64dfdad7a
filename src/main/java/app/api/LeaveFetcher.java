/*
 * Sends the body to the settlement endpoint and passes the parsed SettlementResponse to
 * LeaveCallback. After the validity check, the body is wrapped and the call is queued
 * asynchronously. A response goes through checkStatus and parseSettlementResponse. onLeave then
 * receives the result, the untouched Bundle from the caller and the raw string. Any HappyException
 * in that chain, a failed validation or a transport error reaches failureCall instead.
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

public class LeaveFetcher extends BaseService {
    public interface LeaveCallback extends BaseCallback {
        void onLeave(SettlementResponse result, Bundle data, String raw);
    }

    public static void fetch(String body, final Bundle data, final LeaveCallback callback) {
        ExpenseApi api = ApiClient.getRetrofit().create(ExpenseApi.class);
        // On invalid input, failureCall fires synchronously with BadRequestException and nothing
        // is enqueued.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody url = ApiClient.buildBody(body);
            Call<String> call = api.settlement(url);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A HappyException thrown by checkStatus, the parser or onLeave itself is
                        // caught below and sent to failureCall.
                        checkStatus(response.code());
                        String responseBody = response.body();
                        SettlementResponse result = ResponseParser.parseSettlementResponse(responseBody);
                        callback.onLeave(result, data, responseBody);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause Throwable is discarded and replaced by a new
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
