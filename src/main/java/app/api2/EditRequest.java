/*
 * Loads data from MainApi.getMultimediaSent and delivers it to EditCallback.onEditLoaded in three
 * forms: the MultimediaResponse from ResponseParser.parseMultimedia, the caller's bundle and the
 * raw body string. fetch validates the token first and otherwise reports BadRequestException.
 * HTTP-code and parse errors arrive as HappyException through failureCall.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.model2.MultimediaResponse;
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

public class EditRequest extends BaseService {

  public interface EditCallback extends BaseCallback {
    void onEditLoaded(MultimediaResponse multimediaResponse, Bundle bundle, String response);
  }

  public static void fetch(String token, final Bundle bundle, final EditCallback callback) {
    MainApi service = ApiClient.getRetrofit().create(MainApi.class);
    if (ApiClient.isValidRequest(true, token)) {
      service.getMultimediaSent(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
        @Override public void onResponse(Call<String> call, Response<String> response) {
          try {
            // The code is checked before the body is read, so the parser never sees a reply that
            // checkStatus rejects.
            checkStatus(response.code());
            MultimediaResponse multimediaResponse =
                ResponseParser.parseMultimedia(response.body());
            // Both the parsed object and the raw text are passed, so the handler can keep or
            // forward the original string without rebuilding it.
            callback.onEditLoaded(multimediaResponse, bundle, response.body());
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override public void onFailure(Call<String> call, Throwable t) {
          // No retry is made. The caller sees a new ConnectionServiceException instead of the
          // original Throwable.
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
