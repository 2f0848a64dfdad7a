/*
 * Fetches from the listExpenses endpoint and passes the parsed ExpenseList to ReportCallback.
 * After validation, the body is built and the call is enqueued asynchronously. The response passes
 * checkStatus and parseExpenseList. onReport then receives the list, the caller's Bundle unchanged
 * and the raw response text. Every error path, including a failed validation, ends in failureCall.
 */
package app.api;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.ExpenseApi;
import app.model2.ExpenseList;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class ReportFetcher extends BaseService {
    public interface ReportCallback extends BaseCallback {
        void onReport(ExpenseList list, Bundle data, String raw);
    }

    public static void fetch(String body, final Bundle data, final ReportCallback callback) {
        ExpenseApi api = ApiClient.getRetrofit().create(ExpenseApi.class);
        // An invalid body triggers BadRequestException before fetch returns, and nothing is sent.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody url = ApiClient.buildBody(body);
            Call<String> call = api.listExpenses(url);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A thrown HappyException skips parsing and onReport.
                        checkStatus(response.code());
                        String responseBody = response.body();
                        ExpenseList expenses = ResponseParser.parseExpenseList(responseBody);
                        callback.onReport(expenses, data, responseBody);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport failure is reported as a ConnectionServiceException without
                    // its cause.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
