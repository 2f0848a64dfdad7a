/*
 * Loads notification settings from MainApi.getNotificationSettings and hands the parsed
 * NotificationSettingsResponse to CountCallback.onCountLoaded. fetch validates the token, builds
 * the body with ApiClient.buildBody and enqueues the call. The reply is then checked for its HTTP
 * code, parsed and delivered, in that order. Any HappyException along the way, a transport failure
 * or a rejected token goes to failureCall instead.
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

public class CountRequest extends BaseService {

  public interface CountCallback extends BaseCallback {
    void onCountLoaded(
        NotificationSettingsResponse notificationSettingsResponse);
  }

  public static void fetch(String token, final CountCallback callback) {
    MainApi service = ApiClient.getRetrofit().create(MainApi.class);
    if (ApiClient.isValidRequest(true, token)) {
      service.getNotificationSettings(ApiClient.buildBody(token))
          .enqueue(new ResponseCallback() {
            @Override public void onResponse(Call<String> call, Response<String> response) {
              try {
                // The status code is checked before parsing, so a HappyException here skips both
                // the parser and onCountLoaded.
                checkStatus(response.code());
                NotificationSettingsResponse notificationSettingsResponse =
                    ResponseParser.parseNotificationSettings(response.body());
                callback.onCountLoaded(notificationSettingsResponse);
              } catch (HappyException e) {
                callback.failureCall(e);
              }
            }

            @Override public void onFailure(Call<String> call, Throwable t) {
              // Network or conversion errors become a new ConnectionServiceException, and the
              // original cause is not passed on.
              callback.failureCall(new ConnectionServiceException());
            }
          });
    } else {
      // This path runs synchronously inside fetch, before any network call.
      callback.failureCall(new BadRequestException());
    }
  }
}
