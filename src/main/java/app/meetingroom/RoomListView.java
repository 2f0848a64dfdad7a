/*
 * Presenter side of the room list: lifecycle and user actions from the fragment, plus the data,
 * progress, error and chat-opening results from RoomDataManager.
 */
package app.meetingroom;

import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.MeetingRoomsResponse;

public interface RoomListView {
    void setupViews();

    void loadData();

    void onJoinRequested(MeetingRoom meetingRoom);

    void refreshData();

    void showMessage(String message);

    void errorService(HappyException e);

    void finishLoading();

    void setRooms(MeetingRoomsResponse baseModel);

    void openRoomChat(MeetingRoom meetingRoom);

    void restoreState(Bundle arguments);
}
