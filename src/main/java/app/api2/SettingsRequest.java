/*
 * Posts to MainApi.subscribePost with a token-built body and passes the parsed BaseResponse to
 * SettingsCallback.onSettingsLoaded. fetch validates the token and otherwise reports
 * BadRequestException without sending. The reply is status-checked and then parsed, and a
 * HappyException from either step, or a transport failure, goes to failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.prefs.BaseResponse;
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

public class SettingsRequest extends BaseService {

  public interface SettingsCallback extends BaseCallback {
    void onSettingsLoaded(BaseResponse baseResponse);
  }

  public static void fetch(String token, final SettingsCallback callback) {
    MainApi service = ApiClient.getRetrofit().create(MainApi.class);
    if (ApiClient.isValidRequest(true, token)) {
      service.subscribePost(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
        @Override public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            // Unlike the other parseBaseResponse callers, this one keeps the result and forwards
            // it to the handler.
            BaseResponse baseResponse =
                ResponseParser.parseBaseResponse(response.body());
            callback.onSettingsLoaded(baseResponse);
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override public void onFailure(Call<String> call, Throwable t) {
          // The original Throwable is not kept, and callers only see ConnectionServiceException.
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      // This runs synchronously inside fetch when isValidRequest rejects the token.
      callback.failureCall(new BadRequestException());
    }
  }
}
