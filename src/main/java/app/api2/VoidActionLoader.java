/*
 * Sends an addAdminGroup request built from authCode and reports bare success through
 * onVoidActionDone, which takes no arguments. The request is gated by ApiClient.isValidRequest. A
 * refused request, a HappyException from the status check or the parse, and a transport failure
 * reach failureCall with a BadRequestException, that HappyException, or a
 * ConnectionServiceException respectively.
 */
package app.api2;

import app.api.service.MainApi;
import base.BaseService;
import base.BaseCallback;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;
import app.util.ResponseParser;

public class VoidActionLoader extends BaseService {
    public interface VoidCallback extends BaseCallback {
        void onVoidActionDone();
    }

    public static void runVoidAction(String authCode, VoidCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, authCode)) {
            api.addAdminGroup(ApiClient.buildBody(authCode)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // The BaseResponse is discarded, so the parse matters only if it throws,
                        // which sends the reply to failureCall instead of onVoidActionDone.
                        ResponseParser.parseBaseResponse(response.body());
                        callback.onVoidActionDone();
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // t is not forwarded.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
