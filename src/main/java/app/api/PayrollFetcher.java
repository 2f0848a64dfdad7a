/*
 * Sends the body to the removeExpense endpoint and reports a parsed BaseResponse through
 * PayrollCallback. Only the parsed object is delivered on success; there is no Bundle and no raw
 * text. Validation happens synchronously, while the network call runs asynchronously through
 * enqueue. A bad body, a HappyException from status checking or parsing, or a transport error goes
 * to failureCall.
 */
package app.api;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.ExpenseApi;
import app.prefs.BaseResponse;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class PayrollFetcher extends BaseService {
    public interface PayrollCallback extends BaseCallback {
        void onPayroll(BaseResponse baseResponse);
    }

    public static void fetch(String body, final PayrollCallback callback) {
        ExpenseApi api = ApiClient.getRetrofit().create(ExpenseApi.class);
        // An invalid body causes an immediate BadRequestException and no network call.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody url = ApiClient.buildBody(body);
            Call<String> call = api.removeExpense(url);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A thrown HappyException stops processing here, so onPayroll is never
                        // reached for that response.
                        checkStatus(response.code());
                        String data = response.body();
                        BaseResponse result = ResponseParser.parseBaseResponse(data);
                        callback.onPayroll(result);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Connection errors are reported without their original Throwable.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
