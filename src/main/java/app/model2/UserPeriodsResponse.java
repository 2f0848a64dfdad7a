/*
 * Gson-mapped user periods reply: an id, a title and the list of UserPeriod entries, of which only
 * the list has a getter.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.UserPeriod;

import java.util.ArrayList;

import app.prefs.BaseResponse;

public class UserPeriodsResponse extends BaseResponse {

    @SerializedName("id")
    private int id = 0;

    /**
     * The default title comes from a decoded constant and is kept if the key is missing.
     */
    @SerializedName("title")
    private String title = strings.StringDecoder.decode(1689694800407612734L);

    @SerializedName("user_periods")
    private ArrayList<UserPeriod> userPeriods = new ArrayList<>();

    public ArrayList<UserPeriod> getUserPeriods()
    {
        // Replaces a JSON null with a stored empty list, so callers always get a list.
        if(userPeriods == null) {
            userPeriods = new ArrayList<>();
        }

        return userPeriods;
    }
}
