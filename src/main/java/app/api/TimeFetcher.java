/*
 * Sends the body to the addSettlement endpoint and passes only the parsed SettlementResponse to
 * TimeCallback. No Bundle or raw text is carried through. The body is validated first, then
 * wrapped and enqueued asynchronously. The response is status-checked and parsed with
 * parseSettlementResponse. A failed validation, a HappyException or a transport error each go to
 * failureCall.
 */
package app.api;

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

public class TimeFetcher extends BaseService {
    public interface TimeCallback extends BaseCallback {
        void onTime(SettlementResponse response);
    }

    public static void fetch(String body, final TimeCallback callback) {
        ExpenseApi api = ApiClient.getRetrofit().create(ExpenseApi.class);
        // If the body is invalid, BadRequestException is delivered immediately and the request is
        // never sent.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody url = ApiClient.buildBody(body);
            Call<String> call = api.addSettlement(url);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // onTime is reached only when checkStatus and the parser both complete
                        // without a HappyException.
                        checkStatus(response.code());
                        String data = response.body();
                        SettlementResponse result = ResponseParser.parseSettlementResponse(data);
                        callback.onTime(result);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The callback receives a ConnectionServiceException, not the transport
                    // Throwable.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
