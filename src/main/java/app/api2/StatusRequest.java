/*
 * Sends MainApi.addNotificationRange with the token body and delivers the reply, parsed by
 * parseNotificationSettings, to StatusCallback.onStatusLoaded. It shares its parser and result
 * type with CountRequest, but calls a different endpoint. The steps run in a fixed order: token
 * check, enqueue, status check, parse, deliver. A failure at any step goes to failureCall instead.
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

public class StatusRequest extends BaseService {

  public interface StatusCallback extends BaseCallback {
    void onStatusLoaded(
        NotificationSettingsResponse notificationSettingsResponse);
  }

  public static void fetch(String token, final StatusCallback callback) {
    MainApi service = ApiClient.getRetrofit().create(MainApi.class);
    if (ApiClient.isValidRequest(true, token)) {
      service.addNotificationRange(ApiClient.buildBody(token))
          .enqueue(new ResponseCallback() {
            @Override public void onResponse(Call<String> call, Response<String> response) {
              try {
                // A HappyException from the status check stops here, before the body is parsed.
                checkStatus(response.code());
                NotificationSettingsResponse notificationSettingsResponse =
                    ResponseParser.parseNotificationSettings(response.body());
                // Only the parsed object reaches the handler, and the raw body is not passed on.
                callback.onStatusLoaded(notificationSettingsResponse);
              } catch (HappyException e) {
                callback.failureCall(e);
              }
            }

            @Override public void onFailure(Call<String> call, Throwable t) {
              // Transport errors surface as a new ConnectionServiceException, without the original
              // cause.
              callback.failureCall(new ConnectionServiceException());
            }
          });
    } else {
      // No request is made when the token is rejected.
      callback.failureCall(new BadRequestException());
    }
  }
}
