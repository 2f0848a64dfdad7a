/*
 * Sends MainApi.blockCoworker for the token and returns the reply through
 * ViewCallback.onViewLoaded in three forms: a CoworkersResponse from parseCoworkersResponse, the
 * caller's bundle and the raw body. The token is checked before enqueuing. checkStatus then the
 * parser run on the reply. A HappyException from either, a transport failure or a rejected token
 * ends in failureCall.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.model2.CoworkersResponse;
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

public class ViewRequest extends BaseService {

  public interface ViewCallback extends BaseCallback {
    void onViewLoaded(CoworkersResponse coworkerResponse, Bundle bundle, String response);
  }

  public static void fetch(String token, final Bundle bundle, final ViewCallback callback) {
    MainApi service = ApiClient.getRetrofit().create(MainApi.class);
    if (ApiClient.isValidRequest(true, token)) {
      service.blockCoworker(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
        @Override public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            CoworkersResponse coworkerResponse =
                ResponseParser.parseCoworkersResponse(response.body());
            // The bundle is the caller's own reference, handed back so the handler can link this
            // reply to its request.
            callback.onViewLoaded(coworkerResponse, bundle, response.body());
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override public void onFailure(Call<String> call, Throwable t) {
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      // A rejected token sends nothing and reports BadRequestException right away.
      callback.failureCall(new BadRequestException());
    }
  }
}
