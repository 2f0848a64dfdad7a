/*
 * Calls MainApi.removeUserInfo with the token body and delivers an ArrayList of UserInfo, built by
 * ResponseParser.parseUsers, to UserListCallback.onUsersLoaded. A token that fails isValidRequest
 * yields BadRequestException with no call. On reply, the status check comes before parsing, and a
 * HappyException from either goes to failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiClient;
import network.ResponseCallback;

import java.util.ArrayList;

public class UserListRequest extends BaseService {

  public interface UserListCallback extends BaseCallback {
    void onUsersLoaded(ArrayList<UserInfo> userInfoList);
  }

  public static void fetch(String token, final UserListCallback callback) {
    MainApi service = ApiClient.getRetrofit().create(MainApi.class);
    if (ApiClient.isValidRequest(true, token)) {
      service.removeUserInfo(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
        @Override public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            // The list is whatever parseUsers returns, passed to the handler without copying or
            // filtering.
            ArrayList<UserInfo> arrayUserInfo = ResponseParser.parseUsers(response.body());
            callback.onUsersLoaded(arrayUserInfo);
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override public void onFailure(Call<String> call, Throwable t) {
          // Every transport failure is reported the same way, as a new ConnectionServiceException.
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      // Reported synchronously, before fetch returns.
      callback.failureCall(new BadRequestException());
    }
  }
}
