package app.fetch;

import app.api.service.MeetingRoomApi;
import app.util.ResponseParser;
import app.base.BaseCallback;
import app.base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.http.Call;
import app.http.Response;
import app.network.ApiClient;
import app.network.ResponseCallback;

/**
 * Sends a kick request; the Callback has no success method, so only failures are reported.
 */
public class ActionFetcher extends BaseService {

  public interface Callback extends BaseCallback {

  }

  public static void fetch(final String token, final Callback callback) {
    MeetingRoomApi service = ApiClient.getClient().create(MeetingRoomApi.class);

    // An invalid token reports BadRequestException at once without any network call.
    if (ApiClient.isValid(true, token)) {
      Call<String> call = service.kick(ApiClient.buildBody(token));
      call.enqueue(new ResponseCallback() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            // The parse result is discarded; success produces no callback at all.
            ResponseParser.parseBaseModel12(response.body());
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
          // Transport errors are replaced by ConnectionServiceException, dropping the original
          // Throwable.
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
