/*
 * Gson-mapped reply that holds a list of UserInfo entries read from "user_info".
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.UserInfo;

import java.util.ArrayList;

import app.prefs.BaseResponse;

public class UserInfoListResponse extends BaseResponse {

    @SerializedName("user_info")
    ArrayList<UserInfo> userInfo = new ArrayList<>();

    public ArrayList<UserInfo> getUserInfo() {
        // Swaps a JSON null for an empty list and keeps it, so callers can always iterate.
        if(userInfo == null) {
            userInfo = new ArrayList<>();
        }
        return userInfo;
    }
}
