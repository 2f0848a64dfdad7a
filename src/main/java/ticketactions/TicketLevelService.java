/*
 * fetch validates the body, posts it to removeUserInfo and parses the answer into a BaseResponse
 * for onSuccess. A status or parse HappyException, a transport failure and an invalid body each go
 * to failureCall with their own exception type, and the result arrives only through the callback.
 */
package ticketactions;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.MainApi;
import app.prefs.BaseResponse;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import network.ResponseCallback;

/**
 * Posts to removeUserInfo and reports the plain server answer.
 */
public class TicketLevelService extends BaseService {
    public interface TicketLevelCallback extends BaseCallback {
        void onSuccess(BaseResponse response);
    }

    public static void fetch(String body, final TicketLevelCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        // No request is built for a body that fails validation; BadRequestException is reported at
        // once on the caller's thread.
        if (ApiClient.isValidRequest(true, body)) {
            Call<String> call = api.removeUserInfo(ApiClient.buildBody(body));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // This line is reached only when checkStatus did not throw. A
                        // HappyException from the parser also lands in failureCall.
                        BaseResponse result = ResponseParser.parseBaseResponse(response.body());
                        callback.onSuccess(result);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure reaches the caller as the same
                    // ConnectionServiceException, without its cause.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
