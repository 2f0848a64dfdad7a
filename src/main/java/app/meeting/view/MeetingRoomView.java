package app.meeting.view;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CompanyAreaList;

/**
 * Presenter of the meeting room selector; onRoomClick takes the group and child position.
 */
public interface MeetingRoomView {

    void start();

    void showMessage(String message);

    void onRoomClick(int groupPosition, int childPosition);

    void errorService(HappyException e);

    void joinRoom(MeetingRoom meetingRoom);

    void finishLoading();

    void search(String text, boolean reload);

    void onRoomJoined(MeetingRoom meetingRoom);

    void showList(CompanyAreaList meetingRoomList);
}
