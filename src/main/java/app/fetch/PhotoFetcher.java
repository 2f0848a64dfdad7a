/*
 * Sends a request to the sendInvitation endpoint of MeetingRoomApi and reports the parsed
 * BaseResponse through onPhoto. The token is validated first, and only a token accepted by
 * ApiClient.isValidRequest leads to a network call. That call's status code is checked before its
 * body is parsed.
 */
package app.fetch;

import app.api.service.MeetingRoomApi;
import app.prefs.BaseResponse;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class PhotoFetcher extends BaseService {

  public interface Callback extends BaseCallback {
    void onPhoto(BaseResponse model);
  }

  public static void fetch(final String token, final Callback callback) {
    MeetingRoomApi service = ApiClient.getRetrofit().create(MeetingRoomApi.class);

    if (ApiClient.isValidRequest(true, token)) {
      Call<String> call = service.sendInvitation(ApiClient.buildBody(token));
      call.enqueue(new ResponseCallback() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            BaseResponse model = ResponseParser.parseBaseResponse(response.body());
            callback.onPhoto(model);
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      // BadRequestException is delivered synchronously from fetch, while every other outcome
      // arrives later from the enqueued call.
      callback.failureCall(new BadRequestException());
    }
  }
}
