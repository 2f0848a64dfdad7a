/*
 * Wraps the user availability entries from the users key, with a getter that never returns null.
 */
package app.model2;

import app.prefs.BaseResponse;
import com.valtevel.woworker.beans.UserAvailability;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class UserAvailabilityList extends BaseResponse {

    @SerializedName("users")
    private ArrayList<UserAvailability> users;

    public UserAvailabilityList() {
        users = new ArrayList<>();
    }

    public ArrayList<UserAvailability> getUsers() {
        // Restores an empty list when the response set the field to null, and keeps it for later
        // calls.
        if (null == users) {
            users = new ArrayList<>();
        }
        return users;
    }

}
