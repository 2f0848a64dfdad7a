/*
 * Sends a request to the quit endpoint of MeetingRoomApi and returns the parsed BaseResponse
 * through onReport. fetch validates the token, builds the body from it and enqueues the call. The
 * anonymous ResponseCallback then checks the status, parses the body and notifies the callback.
 * Failures become BadRequestException, the caught HappyException or ConnectionServiceException.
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

public class ReportFetcher extends BaseService {

  public interface Callback extends BaseCallback {
    void onReport(BaseResponse model);
  }

  public static void fetch(final String token, final Callback callback) {
    MeetingRoomApi service = ApiClient.getRetrofit().create(MeetingRoomApi.class);

    if (ApiClient.isValidRequest(true, token)) {
      Call<String> call = service.quit(ApiClient.buildBody(token));
      call.enqueue(new ResponseCallback() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          try {
            // Status is checked before parsing, so onReport needs both steps to pass.
            checkStatus(response.code());
            BaseResponse model = ResponseParser.parseBaseResponse(response.body());
            callback.onReport(model);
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
