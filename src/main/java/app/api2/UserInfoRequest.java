package app.api2;

import app.api.service.MainApi;
import app.model2.UserInfoResponse;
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

/**
 * Loads the user's profile info entries. The callback gets the parsed response together with the
 * raw body, so the caller can cache the body and parse it again later.
 */
public class UserInfoRequest extends BaseService {

  public interface UserInfoCallback extends BaseCallback {
    void onUserInfoLoaded(UserInfoResponse result, String rawValue);
  }

  /**
   * Results arrive later through the callback. Only the invalid-body case is answered before this
   * method returns.
   */
  public static void fetch(String body, final UserInfoCallback callback) {
    MainApi service = ApiClient.getRetrofit().create(MainApi.class);
    // An invalid body never reaches the network. The callback gets a BadRequestException at once,
    // on the caller's thread.
    if (ApiClient.isValidRequest(true, body)) {
      service.getUserInfo(ApiClient.buildBody(body)).enqueue(new ResponseCallback() {
        @Override public void onResponse(Call<String> call, Response<String> response) {
          try {
            // A HappyException from the status check or the parser skips onUserInfoLoaded and
            // reaches failureCall unchanged.
            checkStatus(response.code());
            // The same body string is parsed here and passed raw below, so a cached copy matches
            // what was parsed.
            UserInfoResponse result = ResponseParser.parseCoworkerDetail(response.body());
            callback.onUserInfoLoaded(result, response.body());
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override public void onFailure(Call<String> call, Throwable t) {
          // Every transport failure becomes ConnectionServiceException, and the Throwable is
          // dropped.
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
