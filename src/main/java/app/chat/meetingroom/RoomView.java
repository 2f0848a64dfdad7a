/*
 * Callbacks the presenter uses to drive the meeting room screen: the coworker avatar strip,
 * toolbar setup, background, closing and leaving, top margin, confirmation, info and selection
 * dialogs, and a toast. MeetingRoomFragment implements it.
 */
package app.chat.meetingroom;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

import java.util.ArrayList;

public interface RoomView {
	void setupCoworkerList(String participants);

	void openRoomChat(MeetingRoom notice);

	void updateCoworkers(ArrayList<Coworker> coworkers, boolean hasPermission);

	void setBackgroundImage(String imageUrl);

	void close();

	void leaveRoom();

	void adjustTopMargin();

	void confirmRoomDelete(String title, MeetingRoom room);

	void showRemoveDialog();

	void showInfoDialog(String messageString, String message);

	void showConfirmDialog(String title, String message);

	void confirmRemoveCoworker(Coworker coworker);

	void showLeaveDialog();

	void openCoworkerSelector();

	void showDeleteDialog();

	void showEditDialog();

	void showToast();

}
