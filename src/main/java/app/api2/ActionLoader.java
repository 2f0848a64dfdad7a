/*
 * Sends one request to the getPushSettings endpoint and reports only whether it worked, handing
 * the caller's Bundle back untouched. runAction checks ApiClient.isValidRequest, builds the body
 * from authCode and enqueues it. Every outcome goes to ActionCallback: onActionDone on success,
 * failureCall with an exception otherwise.
 */
package app.api2;

import android.os.Bundle;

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

public class ActionLoader extends BaseService {
    public interface ActionCallback extends BaseCallback {
        void onActionDone(Bundle extras);
    }

    public static void runAction(String authCode, Bundle extras, ActionCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, authCode)) {
            api.getPushSettings(ApiClient.buildBody(authCode)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // The parsed BaseResponse is discarded, so this call matters only if it
                        // throws a HappyException, which sends the reply to failureCall instead of
                        // onActionDone.
                        ResponseParser.parseBaseResponse(response.body());
                        callback.onActionDone(extras);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable from the call is dropped, and the callback always gets a new
                    // ConnectionServiceException instead.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
