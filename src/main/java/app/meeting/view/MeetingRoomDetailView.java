package app.meeting.view;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

import meetingroom.MeetingRoomAdapter;

/**
 * Screen for choosing a meeting room from a searchable list of areas and their rooms.
 */
public interface MeetingRoomDetailView extends FormMessageView {

    void confirmJoin(String message, MeetingRoom meetingRoom);

    void returnRoom(MeetingRoom meetingRoom);

    void expandGroups(int count);

    void errorService(HappyException e);

    void setAdapter(MeetingRoomAdapter adapter);

    void setupList();

    void setupSearch();
}
