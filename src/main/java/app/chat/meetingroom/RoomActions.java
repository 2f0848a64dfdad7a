/*
 * Server and cache operations for a meeting room chat: replies, reports, room detail, paged
 * replies, adding coworkers, notification toggling, opening rooms, deleting messages, and a
 * locally stored validity check.
 */
package app.chat.meetingroom;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

public interface RoomActions {
	void sendReply(String message, String commentId);

	void loadReport(String oldestItemId);

	void loadRoomDetail(String roomId);

	void loadReplies(String commentId, int page);

	void addCoworkerToRoom(Coworker coworker, MeetingRoom room);

	void updateNotification(String roomId, boolean enabled);

	void openRoom(String otherUserId);

	void deleteMessage(String messageId);

	boolean isNameValid(String id);

	void updateRoom(MeetingRoom room);
}
