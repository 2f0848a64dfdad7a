/*
 * Calls the emptyRoom endpoint of MeetingRoomApi with a token-built body and passes the parsed
 * BaseResponse to onNotice. The call is asynchronous, so fetch returns right after enqueueing. The
 * result or any failure arrives later through the Callback, except a rejected token, which is
 * reported before fetch returns.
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

public class NoticeFetcher extends BaseService {

  public interface Callback extends BaseCallback {
    void onNotice(BaseResponse model);
  }

  public static void fetch(final String token, final Callback callback) {
    MeetingRoomApi service = ApiClient.getRetrofit().create(MeetingRoomApi.class);

    if (ApiClient.isValidRequest(true, token)) {
      Call<String> call = service.emptyRoom(ApiClient.buildBody(token));
      call.enqueue(new ResponseCallback() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            BaseResponse model = ResponseParser.parseBaseResponse(response.body());
            callback.onNotice(model);
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
          // Any transport error, whatever its cause, is reported as a new
          // ConnectionServiceException, and the original Throwable is discarded.
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
