package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.model2.CoworkersResponse;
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

public class OpenRequest extends BaseService {

  public interface OpenCallback extends BaseCallback {
    void onOpened(CoworkersResponse coworkerResponse, Bundle bundle, String response);
  }

  /**
   * The bundle is echoed back unchanged so the caller can tie the result to its request.
   */
  public static void fetch(String token, final Bundle bundle, final OpenCallback callback) {
    MainApi service = ApiClient.getRetrofit().b(MainApi.class);
    // A failed token check reports BadRequestException with no network call.
    if (ApiClient.isValidToken(true, token)) {
      service.getBlockedCoworkers(ApiClient.getRequestBody(token)).c0(new ResponseCallback() {
        @Override public void d(b_2<String> call, s_2<String> response) {
          try {
            checkStatus(response.b());
            CoworkersResponse coworkerResponse =
                ResponseParser.parseCoworkers(response.a());
            // The raw body goes along with the parsed coworkers for callers needing fields the
            // parser skips.
            callback.onOpened(coworkerResponse, bundle, response.a());
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        // The transport cause is discarded, and callers see ConnectionServiceException.
        @Override public void c(b_2<String> call, Throwable t) {
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
