package app.meeting.view;

import com.valtevel.woworker.beans.MeetingRoom;

/**
 * Model of the meeting room selector, which loads the rooms and joins one; the presenter is
 * attached through setView.
 */
public interface MeetingRoomListener {

    void setView(MeetingRoomView view);

    void loadRooms();

    void joinRoom(MeetingRoom meetingRoom);
}
