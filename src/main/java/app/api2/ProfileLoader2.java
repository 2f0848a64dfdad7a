/*
 * Requests the notification list for a token and parses it into a NotificationsResponse. The model
 * is returned with the raw body and the caller's Bundle. Status, parse, transport and
 * rejected-request errors all reach onProfileError.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.model2.NotificationsResponse;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class ProfileLoader2 extends BaseService {

    public interface ProfileCallback extends BaseCallback {
        /**
         * rawModel is the unparsed body that model came from; bundle is the object passed to
         * fetchProfile, returned untouched.
         */
        void onProfileLoaded(NotificationsResponse model, String rawModel, Bundle bundle);
        /**
         * The bundle is not passed on this path, so a caller that needs it on failure must keep
         * its own reference.
         */
        void onProfileError(HappyException exception);
    }

    public static void fetchProfile(String token, Bundle bundle, ProfileCallback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);

        // A false result reports a BadRequestException synchronously and sends nothing.
        if (ApiClient.isValidRequest(true, token)) {

            service.listNotifications(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        NotificationsResponse model = ResponseParser.parseNotifications(response.body());
                        callback.onProfileLoaded(model, response.body(), bundle);
                    }catch(HappyException e){
                        callback.onProfileError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable t is discarded and only a new ConnectionServiceException is
                    // reported.
                    callback.onProfileError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onProfileError(new BadRequestException());
        }
    }
}
