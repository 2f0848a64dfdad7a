/*
 * Posts a body to the addExpense endpoint and hands the parsed ExpenseResponse to NoticeCallback.
 * Unlike the fetchers that carry a Bundle, this one returns only the parsed object, with no caller
 * data and no raw text. The flow is the same: validate, build the body, enqueue, check the status,
 * then parse. Each failure is routed to failureCall.
 */
package app.api;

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

public class NoticeFetcher extends BaseService {
    public interface NoticeCallback extends BaseCallback {
        void onNotice(ExpenseResponse response);
    }

    public static void fetch(String body, final NoticeCallback callback) {
        ExpenseApi api = ApiClient.getRetrofit().create(ExpenseApi.class);
        // A body that fails validation yields BadRequestException immediately, before any network
        // work.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody url = ApiClient.buildBody(body);
            Call<String> call = api.addExpense(url);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // If checkStatus throws, onNotice is not called.
                        checkStatus(response.code());
                        String data = response.body();
                        ExpenseResponse resp = ResponseParser.parseExpenseResponse(data);
                        callback.onNotice(resp);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport Throwable is not forwarded; the callback gets a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
