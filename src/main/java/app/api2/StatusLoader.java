/*
 * Posts addNotificationSettings with a body built from the secret and delivers the
 * NotificationSettingsResponse parsed from the reply to onSettingsSaved. If isValidRequest rejects
 * the secret, nothing is sent and failureCall receives BadRequestException before saveSetting
 * returns. Otherwise the enqueued callback delivers one of three results: success, the
 * HappyException, or a ConnectionServiceException for a transport failure.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.NotificationSettingsResponse;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiClient;
import network.ResponseCallback;

/**
 * Saves a notification setting and hands back the notification settings the server returns.
 */
public class StatusLoader extends BaseService {

    public interface StatusLoaderCallback extends BaseCallback {
        /**
         * response is parsed from the server's reply to the save request, so it reflects what the
         * server sent back.
         */
        void onSettingsSaved(NotificationSettingsResponse response);
    }

    public static void saveSetting(String secret, StatusLoaderCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, secret)) {
            api.addNotificationSettings(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // A HappyException from the status check or the parser skips
                        // onSettingsSaved and goes to failureCall.
                        NotificationSettingsResponse settings = ResponseParser.parseNotificationSettings(response.body());
                        callback.onSettingsSaved(settings);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Only a new ConnectionServiceException is reported; the Throwable from the
                    // call is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else callback.failureCall(new BadRequestException());
    }

}
