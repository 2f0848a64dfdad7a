/*
 * Sends MainApi.follow with a token-built body and signals completion through RemoveCallback. The
 * token check runs first. After the reply, checkStatus and parseBaseResponse act only as gates: if
 * neither throws a HappyException, onRemoved receives the caller's bundle and nothing from the
 * reply.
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

public class RemoveRequest extends BaseService {

  public interface RemoveCallback extends BaseCallback {
    void onRemoved(Bundle bundle);
  }

  public static void fetch(String token, final Bundle bundle, final RemoveCallback callback) {
    MainApi service = ApiClient.getRetrofit().create(MainApi.class);
    if (ApiClient.isValidRequest(true, token)) {
      service.follow(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
        @Override public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            // The parsed BaseResponse is discarded. A HappyException from it diverts to
            // failureCall, skipping onRemoved.
            ResponseParser.parseBaseResponse(response.body());
            callback.onRemoved(bundle);
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override public void onFailure(Call<String> call, Throwable t) {
          // Any transport Throwable is replaced by a new ConnectionServiceException.
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      // A rejected token is reported before any call is enqueued.
      callback.failureCall(new BadRequestException());
    }
  }
}
