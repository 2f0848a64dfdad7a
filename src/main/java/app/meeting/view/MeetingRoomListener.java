package app.meeting.view;

import com.valtevel.woworker.beans.MeetingRoom;

/**
 * Contract between a meeting room screen and its view; the view is attached through setView.
 */
public interface MeetingRoomListener {

    void setView(MeetingRoomView view);

    void onRefresh();

    void onRoomLoaded(MeetingRoom meetingRoom);
}
