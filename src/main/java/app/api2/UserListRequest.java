package app.api2;

import app.api.service.MainApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import cs.b_2;
import cs.s_2;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiClient;
import network.ResponseCallback;

import java.util.ArrayList;

/**
 * Each call checks the token before any request is sent, and every outcome is reported through the
 * callback.
 */
public class UserListRequest extends BaseService {

  public interface UserListCallback extends BaseCallback {
    void onUsersLoaded(ArrayList<UserInfo> userInfoList);
  }

  public static void fetch(String token, final UserListCallback callback) {
    MainApi service = ApiClient.getRetrofit().b(MainApi.class);
    // An invalid token never reaches the network. The callback gets a BadRequestException at once,
    // on the caller's thread.
    if (ApiClient.isValidToken(true, token)) {
      service.removeUserInfo(ApiClient.getRequestBody(token)).c0(new ResponseCallback() {
        @Override public void d(b_2<String> call, s_2<String> response) {
          try {
            // The status is checked before parsing, so a failing status skips the parser and
            // onUsersLoaded.
            checkStatus(response.b());
            ArrayList<UserInfo> arrayUserInfo = ResponseParser.parseUsers(response.a());
            callback.onUsersLoaded(arrayUserInfo);
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        // Transport failures lose the Throwable and are reported only as a
        // ConnectionServiceException.
        @Override public void c(b_2<String> call, Throwable t) {
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
