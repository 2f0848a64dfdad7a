package app.model2;

import com.valtevel.woworker.beans.UserPeriod;

import java.util.ArrayList;

import app.prefs.BaseResponse;

/**
 * User periods with an id and title; only the list has a getter, and it replaces null with an
 * empty list.
 */
public class UserPeriodsResponse extends BaseResponse {

    @s9.c_2("id")
    private int id = 0;

    @s9.c_2("title")
    private String title = kp.a_2.a(1689694800407612734L);

    @s9.c_2("user_periods")
    private ArrayList<UserPeriod> userPeriods = new ArrayList<>();

    public ArrayList<UserPeriod> getUserPeriods()
    {
        if(userPeriods == null) {
            userPeriods = new ArrayList<>();
        }

        return userPeriods;
    }
}
