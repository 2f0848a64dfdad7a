/*
 * Fetches the allInfoList endpoint of MeetingRoomApi, parses the reply into a CompanyAreaList and
 * hands both the model and the raw response text to onProfile. Every failure goes to failureCall
 * with a distinct exception type, whether it is a rejected token, an error status, an unparseable
 * body or a transport error.
 */
package app.fetch;

import app.api.service.MeetingRoomApi;
import app.model2.CompanyAreaList;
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

public class ProfileFetcher extends BaseService {

  public interface Callback extends BaseCallback {
    void onProfile(CompanyAreaList model, String body);
  }

  public static void fetch(final String token, final Callback callback) {
    MeetingRoomApi service = ApiClient.getRetrofit().create(MeetingRoomApi.class);

    if (ApiClient.isValidRequest(true, token)) {
      Call<String> call = service.allInfoList(ApiClient.buildBody(token));
      call.enqueue(new ResponseCallback() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            CompanyAreaList model = ResponseParser.parseCompanyAreaList(response.body());
            // The second response.body() call yields the same stored string that was parsed, so
            // the callback receives the exact text behind the model.
            callback.onProfile(model, response.body());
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
