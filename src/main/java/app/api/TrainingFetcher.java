/*
 * Calls the settlementManagerAction endpoint and returns the parsed SettlementResponse through
 * TrainingCallback. After the body passes validation, it is wrapped and the call is enqueued
 * asynchronously. The response goes through checkStatus and parseSettlementResponse. onTraining
 * then receives the result, the caller's Bundle unchanged and the raw body. Invalid input, a
 * HappyException or a connection failure all end in failureCall.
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

public class TrainingFetcher extends BaseService {
    public interface TrainingCallback extends BaseCallback {
        void onTraining(SettlementResponse result, Bundle data, String raw);
    }

    public static void fetch(String body, final Bundle data, final TrainingCallback callback) {
        ExpenseApi api = ApiClient.getRetrofit().create(ExpenseApi.class);
        // A failed validation yields BadRequestException synchronously, and no call is made.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody url = ApiClient.buildBody(body);
            Call<String> call = api.settlementManagerAction(url);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A HappyException thrown here, by the parser or by onTraining is caught
                        // and passed to failureCall.
                        checkStatus(response.code());
                        String responseBody = response.body();
                        SettlementResponse result = ResponseParser.parseSettlementResponse(responseBody);
                        callback.onTraining(result, data, responseBody);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport cause is dropped and a ConnectionServiceException is reported
                    // instead.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
