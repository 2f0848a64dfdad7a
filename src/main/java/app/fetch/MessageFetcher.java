/*
 * Fetches a list from the infoList endpoint of MeetingRoomApi and parses it into a
 * MeetingRoomsResponse. It then passes the model, the caller's untouched Bundle and the raw
 * response text to onMessage. Failures from token validation, the status check, parsing or the
 * transport all go to failureCall, without the bundle.
 */
package app.fetch;

import android.os.Bundle;

import app.api.service.MeetingRoomApi;
import app.model2.MeetingRoomsResponse;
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

public class MessageFetcher extends BaseService {

  public interface Callback extends BaseCallback {
    void onMessage(MeetingRoomsResponse model, Bundle bundle, String body);
  }

  public static void fetch(final String token, final Bundle bundle, final Callback callback) {
    MeetingRoomApi service = ApiClient.getRetrofit().create(MeetingRoomApi.class);

    if (ApiClient.isValidRequest(true, token)) {
      Call<String> call = service.infoList(ApiClient.buildBody(token));
      call.enqueue(new ResponseCallback() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            MeetingRoomsResponse model = ResponseParser.parseMeetingRoomsResponse(response.body());
            // Retrofit's Response.body() returns the stored converted body. The raw string given
            // here is therefore the same text that was just parsed, so the callback can keep or
            // re-read it.
            callback.onMessage(model, bundle, response.body());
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
