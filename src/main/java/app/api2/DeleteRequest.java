/*
 * Calls MainApi.getSkills with a token-built body and reports through DeleteCallback. After a
 * valid token, the enqueued reply is status-checked and run through ResponseParser.parseSkills.
 * The raw body string, not a parsed object, then goes to onDeleted, and every error path ends in
 * failureCall.
 */
package app.api2;

import app.api.service.MainApi;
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

public class DeleteRequest extends BaseService {

  public interface DeleteCallback extends BaseCallback {
    void onDeleted(String response);
  }

  public static void fetch(String token, final DeleteCallback callback) {
    MainApi service = ApiClient.getRetrofit().create(MainApi.class);
    if (ApiClient.isValidRequest(true, token)) {
      service.getSkills(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
        @Override public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            // The result is not stored. Only a HappyException it throws changes the flow, by
            // routing to failureCall before onDeleted.
            ResponseParser.parseSkills(response.body());
            // The caller gets the unparsed body text and must parse it again if it needs
            // structure.
            callback.onDeleted(response.body());
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override public void onFailure(Call<String> call, Throwable t) {
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
