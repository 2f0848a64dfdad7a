/*
 * Sends one request to the item user info endpoint and reports either the parsed list or a failure
 * through a single callback object. The service comes from the shared Retrofit adapter, and the
 * call is queued without blocking.
 */
package en;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.MainApi;
import app.model2.UserInfoListResponse;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import network.ResponseCallback;

/**
 * Posts a field's id and source to itemUserInfo and returns the user info entries the field offers.
 */
public class FieldItemRequest extends BaseService {
    public interface FieldItemRequestCallback extends BaseCallback {
        void onUsersLoaded(UserInfoListResponse response);
    }

    public static void call(String body, final FieldItemRequestCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        // A null or empty body fails here with BadRequestException, reported at once on the
        // caller's thread, and no call is made.
        if (ApiClient.isValidRequest(true, body)) {
            Call<String> call = api.getItemUserInfo(ApiClient.buildBody(body));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A HappyException from the status check or from parsing lands in the
                        // catch and goes to failureCall instead of onUsersLoaded.
                        checkStatus(response.code());
                        UserInfoListResponse result = ResponseParser.parseUserInfoList(response.body());
                        callback.onUsersLoaded(result);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport failure, such as no connection or a timeout, becomes a
                    // ConnectionServiceException, and the Throwable itself is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
