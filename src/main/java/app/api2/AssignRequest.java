package app.api2;

import app.api.service.MainApi;
import app.model2.UserSession;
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

public class AssignRequest extends BaseService {

  public interface AssignCallback extends BaseCallback {
    void onAssigned(String response, UserSession session);
  }

  /**
   * The session is not used for the request. It is returned unchanged with the raw body in
   * onAssigned.
   */
  public static void fetch(String token, final UserSession session,
      final AssignCallback callback) {
    MainApi service = ApiClient.getRetrofit().b(MainApi.class);
    // If the token is invalid, BadRequestException goes straight to the callback.
    if (ApiClient.isValidToken(true, token)) {
      service.getStatusList(ApiClient.getRequestBody(token)).c0(new ResponseCallback() {
        @Override public void d(b_2<String> call, s_2<String> response) {
          try {
            checkStatus(response.b());
            // The result is discarded. This runs only so a malformed body fails through
            // failureCall.
            ResponseParser.parseStatuses(response.a());
            callback.onAssigned(response.a(), session);
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        // Transport failures lose their cause and arrive as ConnectionServiceException.
        @Override public void c(b_2<String> call, Throwable t) {
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
