/*
 * Gson-mapped reply for one meeting: the meeting room and its host coworker. Both fields have no
 * defaults and are null when the JSON omits them.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

import app.prefs.BaseResponse;

public class MeetingResponse extends BaseResponse {

    /**
     * Package-private, so code in app.model2 can read it without the getter.
     */
    @SerializedName("meeting_room")
    MeetingRoom meetingRoom;

    @SerializedName("host")
    Coworker host;


    public Coworker getHost() {
        return host;
    }

    public MeetingRoom getMeetingRoom() {
        return meetingRoom;
    }
}
