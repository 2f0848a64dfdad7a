package app.meeting.view;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CompanyAreaList;

/**
 * Operations the meeting room screen exposes; updateProgress reports item out of total.
 */
public interface MeetingRoomView {

    void showProgress();

    void showMessage(String message);

    void updateProgress(int item, int total);

    void errorService(HappyException e);

    void showRoom(MeetingRoom meetingRoom);

    void finishLoading();

    void showDialog(String tag, boolean update);

    void showRoomDetails(MeetingRoom meetingRoom);

    void showList(CompanyAreaList meetingRoomList);
}
