/*
 * Requests room details from the info endpoint of MeetingRoomApi and delivers the parsed
 * MeetingRoom to onRoom together with the caller's Bundle. The Bundle is neither read nor changed
 * here. It is captured by the anonymous ResponseCallback and handed back unchanged, so the caller
 * can carry context across the asynchronous call.
 */
package app.fetch;

import android.os.Bundle;

import app.api.service.MeetingRoomApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class MeetingRoomFetcher extends BaseService {

  public interface Callback extends BaseCallback {
    void onRoom(MeetingRoom model, Bundle bundle);
  }


  public static void fetch(final String token, final Bundle bundle, final Callback callback) {
    MeetingRoomApi service = ApiClient.getRetrofit().create(MeetingRoomApi.class);

    // Only the success path returns the bundle. Every failure path calls failureCall, which takes
    // no bundle, so that context is not available there.
    if (ApiClient.isValidRequest(true, token)) {
      Call<String> call = service.info(ApiClient.buildBody(token));
      call.enqueue(new ResponseCallback() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            MeetingRoom model = ResponseParser.parseMeetingRoom(response.body());
            callback.onRoom(model, bundle);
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
      callback.failureCall(new BadRequestException());
    }
  }
}
