/*
 * Calls the join endpoint of MeetingRoomApi with a token-built body and delivers the parsed
 * BaseResponse to onSurvey, along with the caller's Bundle handed back unchanged. The Bundle
 * travels only through the success path. failureCall receives just the exception, whether it comes
 * from token validation, the status check, parsing or the transport.
 */
package app.fetch;

import android.os.Bundle;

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

public class SurveyFetcher extends BaseService {

  public interface Callback extends BaseCallback {
    void onSurvey(BaseResponse model, Bundle bundle);
  }

  public static void fetch(final String token, final Bundle bundle, final Callback callback) {
    // fetch returns immediately after enqueueing, so onSurvey has not run yet when it returns. The
    // same Bundle reference is passed back, so any changes made to it in the meantime are visible
    // in onSurvey.
    MeetingRoomApi service = ApiClient.getRetrofit().create(MeetingRoomApi.class);

    if (ApiClient.isValidRequest(true, token)) {
      Call<String> call = service.join(ApiClient.buildBody(token));
      call.enqueue(new ResponseCallback() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            // Parsed with parseBaseResponse, so a parse error raises HappyException and reaches
            // failureCall.
            BaseResponse simpleMeetingRoom = ResponseParser.parseBaseResponse(response.body());
            callback.onSurvey(simpleMeetingRoom, bundle);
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
