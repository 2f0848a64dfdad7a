package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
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

public class RemoveRequest extends BaseService {

  public interface RemoveCallback extends BaseCallback {
    void onRemoved(Bundle bundle);
  }

  /**
   * The bundle is echoed back in onRemoved. No response data reaches the caller.
   */
  public static void fetch(String token, final Bundle bundle, final RemoveCallback callback) {
    MainApi service = ApiClient.getRetrofit().b(MainApi.class);
    // A rejected token is reported as BadRequestException before any request.
    if (ApiClient.isValidToken(true, token)) {
      service.follow(ApiClient.getRequestBody(token)).c0(new ResponseCallback() {
        @Override public void d(b_2<String> call, s_2<String> response) {
          try {
            checkStatus(response.b());
            // The parsed value is ignored. This only validates the body so a malformed reply ends
            // in failureCall.
            ResponseParser.parseBaseResponse(response.a());
            callback.onRemoved(bundle);
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        // Transport failures are reported as ConnectionServiceException without the cause.
        @Override public void c(b_2<String> call, Throwable t) {
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
