/*
 * Posts to the expenseManagerAction endpoint and delivers the parsed ExpenseResponse to
 * ShiftCallback. fetch validates the body, builds it and enqueues the call, so the result arrives
 * later through the callback. The response is checked with checkStatus, then parsed with
 * parseExpenseResponse. onShift receives the result, the caller's Bundle unchanged and the raw
 * text. Failures of any stage are reported with failureCall.
 */
package app.api;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.ExpenseApi;
import app.model2.ExpenseResponse;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class ShiftFetcher extends BaseService {
    public interface ShiftCallback extends BaseCallback {
        void onShift(ExpenseResponse result, Bundle data, String raw);
    }

    public static void fetch(String body, final Bundle data, final ShiftCallback callback) {
        ExpenseApi api = ApiClient.getRetrofit().create(ExpenseApi.class);
        // Invalid input produces BadRequestException synchronously, without a network call.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody url = ApiClient.buildBody(body);
            Call<String> call = api.expenseManagerAction(url);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A HappyException from the status check, the parser or onShift is caught
                        // and forwarded to failureCall.
                        checkStatus(response.code());
                        String responseBody = response.body();
                        ExpenseResponse expenses = ResponseParser.parseExpenseResponse(responseBody);
                        callback.onShift(expenses, data, responseBody);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors lose their cause and arrive as ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
