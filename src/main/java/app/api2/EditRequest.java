package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.model2.MultimediaResponse;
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

/**
 * The callback receives the parsed multimedia, the caller's bundle unchanged, and the raw body.
 */
public class EditRequest extends BaseService {

  public interface EditCallback extends BaseCallback {
    void onEditLoaded(MultimediaResponse multimediaResponse, Bundle bundle, String response);
  }

  public static void fetch(String token, final Bundle bundle, final EditCallback callback) {
    MainApi service = ApiClient.getRetrofit().b(MainApi.class);
    // A rejected token short-circuits to BadRequestException, and no request is sent.
    if (ApiClient.isValidToken(true, token)) {
      service.getMultimediaSent(ApiClient.getRequestBody(token)).c0(new ResponseCallback() {
        @Override public void d(b_2<String> call, s_2<String> response) {
          try {
            checkStatus(response.b());
            MultimediaResponse multimediaResponse =
                ResponseParser.parseMultimedia(response.a());
            // The raw response text is passed alongside the parsed object for callers that need
            // unmapped fields.
            callback.onEditLoaded(multimediaResponse, bundle, response.a());
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        // The Throwable is dropped, and only ConnectionServiceException reaches the caller.
        @Override public void c(b_2<String> call, Throwable t) {
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
