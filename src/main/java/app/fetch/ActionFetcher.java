/*
 * Sends a token-bearing request to the kick endpoint of MeetingRoomApi and tells the Callback only
 * about failures. fetch validates the token, builds the body with ApiClient.buildBody and enqueues
 * the call. Once the response arrives, the status code and then the body are checked.
 */
package app.fetch;

import app.api.service.MeetingRoomApi;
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

public class ActionFetcher extends BaseService {

  public interface Callback extends BaseCallback {

  }

  public static void fetch(final String token, final Callback callback) {
    MeetingRoomApi service = ApiClient.getRetrofit().create(MeetingRoomApi.class);

    // An invalid token is reported synchronously, before fetch returns. Every other outcome
    // arrives later from the enqueued call.
    if (ApiClient.isValidRequest(true, token)) {
      Call<String> call = service.kick(ApiClient.buildBody(token));
      call.enqueue(new ResponseCallback() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            ResponseParser.parseBaseResponse(response.body());
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
          // The cause in t is dropped, and callers always receive a new
          // ConnectionServiceException.
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
