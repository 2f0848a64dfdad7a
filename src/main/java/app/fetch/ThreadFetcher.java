/*
 * Loads chat history from the history endpoint of MeetingRoomApi. It passes the parsed
 * ChatResponse, the caller's Bundle and the raw response text to onThread. Status, parse and
 * transport errors go to onThreadError, together with the caller's shouldShow flag passed through
 * unchanged.
 */
package app.fetch;

import android.os.Bundle;

import app.api.service.MeetingRoomApi;
import app.model2.ChatResponse;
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

public class ThreadFetcher extends BaseService {

  public interface Callback extends BaseCallback {
    void onThread(ChatResponse model, final Bundle bundle, final String body);

    void onThreadError(HappyException e, boolean show);
  }

  public static void fetch(final String token, final Bundle bundle, final boolean shouldShow, final Callback callback) {
    MeetingRoomApi service = ApiClient.getRetrofit().create(MeetingRoomApi.class);

    if (ApiClient.isValidRequest(true, token)) {
      Call<String> call = service.history(ApiClient.buildBody(token));
      call.enqueue(new ResponseCallback() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            ChatResponse model = ResponseParser.parseChatResponse(response.body());
            // The raw text passed here is the same stored body string that was just parsed.
            callback.onThread(model, bundle, response.body());
          } catch (HappyException e) {
            callback.onThreadError(e, shouldShow);
          }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
          callback.onThreadError(new ConnectionServiceException(), shouldShow);
        }
      });

    } else {
      // A rejected token bypasses onThreadError and goes to failureCall, so shouldShow is not
      // delivered on this path and implementers must handle both methods.
      callback.failureCall(new BadRequestException());
    }
  }
}
