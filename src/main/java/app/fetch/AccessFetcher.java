/*
 * Sends a token-bearing request to the changeDoor endpoint of MeetingRoomApi and reports only
 * failures to the caller's Listener. fetch checks the token with ApiClient.isValidRequest, builds
 * the request body from it and enqueues the call. When the response arrives, its status code is
 * checked first and then its body is parsed.
 */
package app.fetch;

import app.api.service.MeetingRoomApi;
import app.util.ResponseParser;
import base.BaseService;
import base.BaseCallback;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class AccessFetcher extends BaseService {

  public interface Listener extends BaseCallback {

  }

  /**
   * A rejected token means no network call is made, and BadRequestException is delivered at once
   * on the caller's thread. A response that passes both checks produces no listener call.
   */
  public static void fetch(final String token, final Listener listener) {
    MeetingRoomApi service = ApiClient.getRetrofit().create(MeetingRoomApi.class);

    if (ApiClient.isValidRequest(true, token)) {
      Call<String> call = service.changeDoor(ApiClient.buildBody(token));
      call.enqueue(new ResponseCallback() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            ResponseParser.parseBaseResponse(response.body());
          } catch (HappyException e) {
            listener.failureCall(e);
          }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
          // The transport Throwable t is not passed on, so the listener only ever sees a new
          // ConnectionServiceException.
          listener.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      listener.failureCall(new BadRequestException());
    }
  }
}
