/*
 * Calls the resume endpoint and delivers the parsed ExpenseSummary to QuestionCallback. The body
 * is validated, wrapped by buildBody and enqueued without blocking the caller. On a response, the
 * status is checked and the text is parsed with parseExpenseSummary. onQuestion then gets the
 * summary, the caller's Bundle unchanged and the raw body. Validation, status, parsing and
 * transport errors each go to failureCall.
 */
package app.api;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.ExpenseApi;
import app.model2.ExpenseSummary;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class QuestionFetcher extends BaseService {
    public interface QuestionCallback extends BaseCallback {
        void onQuestion(ExpenseSummary summary, Bundle data, String raw);
    }

    public static void fetch(String body, final Bundle data, final QuestionCallback callback) {
        ExpenseApi api = ApiClient.getRetrofit().create(ExpenseApi.class);
        // Validation failure reports BadRequestException right away, on the calling thread.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody url = ApiClient.buildBody(body);
            Call<String> call = api.resume(url);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A HappyException from checkStatus, the parser or onQuestion itself is
                        // caught and forwarded to failureCall.
                        checkStatus(response.code());
                        String responseBody = response.body();
                        ExpenseSummary summary = ResponseParser.parseExpenseSummary(responseBody);
                        callback.onQuestion(summary, data, responseBody);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Only a new ConnectionServiceException is reported; the transport cause is
                    // lost.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
