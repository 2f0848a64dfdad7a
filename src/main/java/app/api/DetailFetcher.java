/*
 * Posts a body to the expense endpoint and delivers the parsed ExpenseResponse to a
 * DetailCallback. The body is validated first; only a valid body is converted with buildBody and
 * enqueued. The asynchronous reply is status-checked, parsed and handed back together with the
 * caller's Bundle and the raw response string. Validation, status, parsing and transport failures
 * all surface through failureCall.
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

public class DetailFetcher extends BaseService {
    public interface DetailCallback extends BaseCallback {
        void onDetail(ExpenseResponse result, Bundle data, String rawResponse);
    }

    public static void fetch(String body, final Bundle data, final DetailCallback callback) {
        ExpenseApi api = ApiClient.getRetrofit().create(ExpenseApi.class);
        // Rejection here is synchronous: failureCall runs before fetch returns, with no call
        // enqueued.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody url = ApiClient.buildBody(body);
            Call<String> call = api.expense(url);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Nothing is parsed when checkStatus throws; the HappyException goes
                        // straight to failureCall.
                        checkStatus(response.code());
                        String responseBody = response.body();
                        ExpenseResponse result = ResponseParser.parseExpenseResponse(responseBody);
                        callback.onDetail(result, data, responseBody);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable from the transport is not passed on; only a fresh
                    // ConnectionServiceException reaches the callback.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
