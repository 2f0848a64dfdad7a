/*
 * Sends a token-based request to MainApi.getStatusList and reports the outcome through
 * AssignCallback. fetch checks the token with ApiClient.isValidRequest before it enqueues
 * anything. The result arrives later on the ResponseCallback. A good reply goes to onAssigned
 * together with the raw body and the caller's session, and errors go to failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.UserSession;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiClient;
import network.ResponseCallback;

public class AssignRequest extends BaseService {

  public interface AssignCallback extends BaseCallback {
    void onAssigned(String response, UserSession session);
  }

  public static void fetch(String token, final UserSession session,
      final AssignCallback callback) {
    MainApi service = ApiClient.getRetrofit().create(MainApi.class);
    if (ApiClient.isValidRequest(true, token)) {
      service.getStatusList(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
        @Override public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            // The parsed statuses are not kept. The call runs before onAssigned so that a
            // HappyException it throws sends the reply to failureCall instead.
            ResponseParser.parseStatuses(response.body());
            callback.onAssigned(response.body(), session);
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override public void onFailure(Call<String> call, Throwable t) {
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      // A token that fails the check gets BadRequestException before fetch returns, and no request
      // is sent.
      callback.failureCall(new BadRequestException());
    }
  }
}
