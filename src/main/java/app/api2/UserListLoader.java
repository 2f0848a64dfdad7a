/*
 * Requests user info for a session token and deserialises the body with parseUsers into a list of
 * UserInfo passed to onFilteredUsersLoaded. A bad status, parse error, transport failure or
 * rejected request reaches failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import java.util.ArrayList;
import network.ApiClient;
import network.ResponseCallback;

public class UserListLoader extends BaseService {

    public interface UserListCallback extends BaseCallback {
        /**
         * Receives the list exactly as parseUsers returned it; no filtering happens in this class.
         */
        void onFilteredUsersLoaded(ArrayList<UserInfo> users);
    }

    public static void fetchUsers(String sessionToken, UserListCallback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);

        // A false result skips the request and calls failureCall with a BadRequestException before
        // fetchUsers returns.
        if (ApiClient.isValidRequest(true, sessionToken)) {
            service.getItemUserInfo(ApiClient.buildBody(sessionToken)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        ArrayList<UserInfo> deserializedUserList = ResponseParser.parseUsers(response.body());
                        callback.onFilteredUsersLoaded(deserializedUserList);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable t is not forwarded; only a new ConnectionServiceException
                    // reaches the caller.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
