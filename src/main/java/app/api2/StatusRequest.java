package app.api2;

import app.api.service.MainApi;
import app.model2.NotificationSettingsResponse;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import cs.b_2;
import cs.s_2;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiClient;
import network.ResponseCallback;

public class StatusRequest extends BaseService {

  public interface StatusCallback extends BaseCallback {
    void onStatusLoaded(
        NotificationSettingsResponse notificationSettingsResponse);
  }

  /**
   * The token is checked first. If it fails, BadRequestException is delivered synchronously and
   * nothing is sent.
   */
  public static void fetch(String token, final StatusCallback callback) {
    MainApi service = ApiClient.getRetrofit().b(MainApi.class);
    if (ApiClient.isValidToken(true, token)) {
      service.addNotificationRange(ApiClient.getRequestBody(token))
          .c0(new ResponseCallback() {
            @Override public void d(b_2<String> call, s_2<String> response) {
              try {
                // Must run before parsing, so an error status never reaches the settings parser or
                // onStatusLoaded.
                checkStatus(response.b());
                NotificationSettingsResponse notificationSettingsResponse =
                    ResponseParser.parseNotificationSettings(response.a());
                callback.onStatusLoaded(notificationSettingsResponse);
              } catch (HappyException e) {
                callback.failureCall(e);
              }
            }

            // Transport errors are collapsed into ConnectionServiceException, and the cause is not
            // passed on.
            @Override public void c(b_2<String> call, Throwable t) {
              callback.failureCall(new ConnectionServiceException());
            }
          });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
