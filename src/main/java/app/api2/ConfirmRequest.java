/*
 * Enqueues PersonalApi.changePin with a body built from the token and reports the result through
 * ConfirmCallback. The token check comes first. A good reply goes to onConfirmed, while a rejected
 * token, a HappyException or a transport failure goes to failureCall inherited from BaseCallback.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.PersonalApi;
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

public class ConfirmRequest extends BaseService {

  public interface ConfirmCallback extends BaseCallback {
    void onConfirmed(Bundle bundle);
  }

  public static void fetch(String token, final Bundle bundle, final ConfirmCallback callback) {
    PersonalApi service = ApiClient.getRetrofit().create(PersonalApi.class);
    if (ApiClient.isValidRequest(true, token)) {
      service.changePin(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
        @Override public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            // The parsed value is dropped. The call matters because a HappyException from it is
            // caught below, so onConfirmed is skipped.
            ResponseParser.parseBaseResponse(response.body());
            // The caller's own bundle comes back untouched and carries nothing from the reply, so
            // it only lets the caller restore its context.
            callback.onConfirmed(bundle);
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override public void onFailure(Call<String> call, Throwable t) {
          // The Throwable is discarded, so every transport failure reaches the caller as a new
          // ConnectionServiceException.
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
