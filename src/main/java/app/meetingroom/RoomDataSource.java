/*
 * Contract for loading a category's rooms, joining one, and attaching the view that receives
 * results.
 */
package app.meetingroom;

import com.valtevel.woworker.beans.MeetingRoom;

import app.model2.MeetingRoomsResponse;

public interface RoomDataSource {
    MeetingRoomsResponse loadRooms(String category);

    void joinRoom(MeetingRoom meetingRoom);

    void setView(RoomListView presenter);
}
