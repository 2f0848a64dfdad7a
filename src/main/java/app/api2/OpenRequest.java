/*
 * Enqueues MainApi.getBlockedCoworkers for the token and returns the reply as a CoworkersResponse
 * through OpenCallback.onOpened, along with the caller's bundle and the raw body. fetch runs the
 * token check before enqueuing. On reply, checkStatus then parseCoworkersResponse run, and a
 * HappyException from either sends the reply to failureCall. Transport failures become
 * ConnectionServiceException.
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

public class OpenRequest extends BaseService {

  public interface OpenCallback extends BaseCallback {
    void onOpened(CoworkersResponse coworkerResponse, Bundle bundle, String response);
  }

  public static void fetch(String token, final Bundle bundle, final OpenCallback callback) {
    MainApi service = ApiClient.getRetrofit().create(MainApi.class);
    if (ApiClient.isValidRequest(true, token)) {
      service.getBlockedCoworkers(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
        @Override public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            CoworkersResponse coworkerResponse =
                ResponseParser.parseCoworkersResponse(response.body());
            // The raw body is passed alongside the parsed object for handlers that need the
            // original text.
            callback.onOpened(coworkerResponse, bundle, response.body());
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override public void onFailure(Call<String> call, Throwable t) {
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      // An invalid token means no request at all, only this immediate BadRequestException.
      callback.failureCall(new BadRequestException());
    }
  }
}
