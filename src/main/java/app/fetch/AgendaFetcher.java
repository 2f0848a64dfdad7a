/*
 * Fetches meeting data from the invitation endpoint of MeetingRoomApi and hands the parsed
 * MeetingResponse to the Callback. Errors are split across two methods. Status and parse problems
 * go to onError, while an invalid token or a transport failure goes to failureCall, so
 * implementers must handle both.
 */
package app.fetch;

import app.api.service.MeetingRoomApi;
import app.model2.MeetingResponse;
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

public class AgendaFetcher extends BaseService {

  public interface Callback extends BaseCallback {
    void onAgenda(MeetingResponse model);

    void onError(HappyException e);
  }

  public static void fetch(final String token, final Callback callback) {
    MeetingRoomApi service = ApiClient.getRetrofit().create(MeetingRoomApi.class);

    if (ApiClient.isValidRequest(true, token)) {
      Call<String> call = service.invitation(ApiClient.buildBody(token));
      call.enqueue(new ResponseCallback() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            MeetingResponse model = ResponseParser.parseMeetingResponse(response.body());
            // onAgenda is reached only after checkStatus and parseMeetingResponse both return
            // without throwing HappyException.
            callback.onAgenda(model);
          } catch (HappyException e) {
            callback.onError(e);
          }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      // A rejected token is reported synchronously, before any network call is made.
      callback.failureCall(new BadRequestException());
    }
  }
}
