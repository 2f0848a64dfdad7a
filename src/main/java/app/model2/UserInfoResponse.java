package app.model2;

import com.valtevel.woworker.beans.UserInfo;

import java.util.ArrayList;

import app.prefs.BaseResponse;

public class UserInfoResponse extends BaseResponse {

    @s9.c_2("user_info")
    ArrayList<UserInfo> userInfo = new ArrayList<>();

    public ArrayList<UserInfo> getUserInfo() {
        // Null from the parser is replaced with an empty list, so callers never see null.
        if(userInfo == null) {
            userInfo = new ArrayList<>();
        }

        return userInfo;
    }
}
