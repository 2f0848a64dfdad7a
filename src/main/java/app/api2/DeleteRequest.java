package app.api2;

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

public class DeleteRequest extends BaseService {

  public interface DeleteCallback extends BaseCallback {
    void onDeleted(String response);
  }

  /**
   * An invalid token yields BadRequestException synchronously.
   */
  public static void fetch(String token, final DeleteCallback callback) {
    MainApi service = ApiClient.getRetrofit().b(MainApi.class);
    if (ApiClient.isValidToken(true, token)) {
      service.getSkills(ApiClient.getRequestBody(token)).c0(new ResponseCallback() {
        @Override public void d(b_2<String> call, s_2<String> response) {
          try {
            checkStatus(response.b());
            // The result is discarded. Parsing runs only so a malformed body throws and routes to
            // failureCall instead of onDeleted.
            ResponseParser.parseSkills(response.a());
            // Only the raw body is delivered, so the caller must parse it again if needed.
            callback.onDeleted(response.a());
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override public void c(b_2<String> call, Throwable t) {
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
