/*
 * UI operations the presenter calls on the room list fragment beyond FormMessageView: installing
 * the adapter, item width, the join dialog, chat opening and errors.
 */
package app.meetingroom;

import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface RoomListFragmentView extends FormMessageView {
    void setAdapter(MeetingRoomAdapter adapter);

    int getItemWidth();

    void showJoinDialog(String content, MeetingRoom meetingRoom);

    void openChat(Bundle bundle);

    void errorService(HappyException e);

    void setupViews();
}
