/*
 * Gson-mapped reply that holds a list of UserInfo entries from "user_info", with the same shape as
 * UserInfoListResponse.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.UserInfo;

import java.util.ArrayList;

import app.prefs.BaseResponse;

public class UserInfoResponse extends BaseResponse {

    @SerializedName("user_info")
    ArrayList<UserInfo> userInfo = new ArrayList<>();

    public ArrayList<UserInfo> getUserInfo() {
        // A JSON null becomes a stored empty list, so repeated calls return the same list.
        if(userInfo == null) {
            userInfo = new ArrayList<>();
        }

        return userInfo;
    }
}
