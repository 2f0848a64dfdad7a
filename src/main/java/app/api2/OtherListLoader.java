/*
 * Sends a markAllNotificationsRead request built from authCode and parses the reply into a
 * NotificationsResponse, returned with the raw JSON body and the caller's position. It follows the
 * same flow as ListItemLoader, with a different endpoint and callback. The request is sent only if
 * ApiClient.isValidRequest passes, and all failures go to failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.NotificationsResponse;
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

public class OtherListLoader extends BaseService {
    public interface OtherListCallback extends BaseCallback {
        /**
         * position is the int passed to markAllNotificationsRead, returned untouched; the request
         * body is built from authCode alone, so position is never sent.
         */
        void onOtherListLoaded(NotificationsResponse response, String json, int position);
    }

    public static void markAllNotificationsRead(String authCode, int position, OtherListCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, authCode)) {
            api.markAllNotificationsRead(ApiClient.buildBody(authCode)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Parsing happens only after checkStatus accepts the status; any
                        // HappyException goes to failureCall.
                        checkStatus(response.code());
                        NotificationsResponse result = ResponseParser.parseNotifications(response.body());
                        callback.onOtherListLoaded(result, response.body(), position);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A transport failure yields a new ConnectionServiceException without t.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Runs synchronously when validation fails, before any request exists.
            callback.failureCall(new BadRequestException());
        }
    }
}
