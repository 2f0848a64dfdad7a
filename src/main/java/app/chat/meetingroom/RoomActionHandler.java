/*
 * Presenter operations the meeting room fragment reaches by casting its presenter: room updates,
 * leave, archive, delete and edit actions, adding and removing coworkers, menu items, dialog title
 * and message, refresh state and back handling.
 */
package app.chat.meetingroom;

import chatoptions.PopupItem;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

import app.model2.UserSession;

import java.util.ArrayList;

public interface RoomActionHandler {
	void updateRoom(MeetingRoom notice, boolean hasPermission);

	void leaveRoomAction();

	void archiveRoomAction();

	void deleteRoomAction();

	void onRoomSaved();

	void onActionFailed();

	UserSession getUserData();

	ArrayList<PopupItem> getMenuItems();

	void onBack();

	void setRefreshing(boolean isLoading);

	String getTitle();

	void addCoworker(Coworker coworker);

	void removeCoworker(Coworker coworker);

	String getMessage();

	void editRoomAction();

	void deleteRoom(MeetingRoom room);
}
