/*
 * Calls the rejectInvitation endpoint of MeetingRoomApi with a body built from the token and
 * passes the parsed BaseResponse to onFile. Each failure path ends in failureCall, with a
 * different exception type: BadRequestException for a rejected token, the caught HappyException
 * for status or body, and ConnectionServiceException for transport.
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

public class FileFetcher extends BaseService {

  public interface Callback extends BaseCallback {
    void onFile(BaseResponse model);
  }

  public static void fetch(final String token, final Callback callback) {
    // The MeetingRoomApi proxy is created on every call, even when the token is then rejected and
    // no request is sent.
    MeetingRoomApi service = ApiClient.getRetrofit().create(MeetingRoomApi.class);

    if (ApiClient.isValidRequest(true, token)) {
      Call<String> call = service.rejectInvitation(ApiClient.buildBody(token));
      call.enqueue(new ResponseCallback() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            // Runs only after checkStatus returns, so a response rejected by its status never
            // reaches the parser.
            BaseResponse model = ResponseParser.parseBaseResponse(response.body());
            callback.onFile(model);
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
