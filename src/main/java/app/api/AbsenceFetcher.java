/*
 * Sends one request to the expenseUserAction endpoint and reports the outcome through
 * AbsenceCallback. fetch checks the body, wraps it with ApiClient.buildBody and enqueues an
 * asynchronous call. On a response, the status code is checked and the body is parsed into an
 * ExpenseResponse. The caller then receives that result, its own Bundle passed through unchanged,
 * and the raw text. Every other path ends in failureCall.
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

public class AbsenceFetcher extends BaseService {
    public interface AbsenceCallback extends BaseCallback {
        /**
         * Receives the parsed result, the same Bundle that was given to fetch, and the unparsed
         * body text.
         */
        void onAbsence(ExpenseResponse result, Bundle data, String raw);
    }

    public static void fetch(String body, final Bundle data, final AbsenceCallback callback) {
        ExpenseApi api = ApiClient.getRetrofit().create(ExpenseApi.class);
        // An invalid body fails at once on the calling thread with BadRequestException, and no
        // network call is made.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody url = ApiClient.buildBody(body);
            Call<String> call = api.expenseUserAction(url);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // If checkStatus throws, parsing and onAbsence are skipped. A
                        // HappyException thrown by onAbsence itself also ends up in failureCall,
                        // because that call sits inside the same try block.
                        checkStatus(response.code());
                        String responseBody = response.body();
                        ExpenseResponse expenses = ResponseParser.parseExpenseResponse(responseBody);
                        callback.onAbsence(expenses, data, responseBody);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport Throwable is dropped, so the caller sees only a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
