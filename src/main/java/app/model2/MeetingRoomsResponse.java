/*
 * Gson-mapped reply listing meeting rooms from the "meeting_room_list" key, exposed through
 * getMeetingRooms.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.MeetingRoom;

import java.util.ArrayList;

import app.prefs.BaseResponse;

public class MeetingRoomsResponse extends BaseResponse {

    @SerializedName("meeting_room_list")
    ArrayList<MeetingRoom> meetingRoomList = new ArrayList<>();

    public ArrayList<MeetingRoom> getMeetingRooms() {
        // A JSON null is replaced by a stored empty list, so callers can iterate without a null
        // check.
        if(meetingRoomList == null){
            meetingRoomList = new ArrayList<>();
        }

        return meetingRoomList;
    }
}
