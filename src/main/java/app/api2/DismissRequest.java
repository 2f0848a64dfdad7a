/*
 * Enqueues MainApi.changePassword for the token and reports completion through DismissCallback.
 * The flow is token check, enqueue, status check, then parseBaseResponse. onDismissed follows only
 * if neither step throws a HappyException. The reply content is not handed on: success carries
 * only the caller's bundle back.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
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

public class DismissRequest extends BaseService {

  public interface DismissCallback extends BaseCallback {
    void onDismissed(Bundle bundle);
  }

  public static void fetch(String token, final Bundle bundle, final DismissCallback callback) {
    MainApi service = ApiClient.getRetrofit().create(MainApi.class);
    if (ApiClient.isValidRequest(true, token)) {
      service.changePassword(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
        @Override public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            // The BaseResponse returned here is ignored. The call exists for its HappyException,
            // which routes to failureCall.
            ResponseParser.parseBaseResponse(response.body());
            callback.onDismissed(bundle);
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override public void onFailure(Call<String> call, Throwable t) {
          // All transport failures map to one ConnectionServiceException, and the Throwable is
          // dropped.
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
