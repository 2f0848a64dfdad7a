/*
 * Lists the calls a room cell's presenter accepts: binding a room, click and dialog events, and
 * the repository's success and error results.
 */
package meetings;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RoomView {

    void bindRoom(MeetingRoom room, int position);
    void confirmJoin();
    void onRoomClick();
    void onLeaveClick();
    void onDialogDismissed();
    void errorService(HappyException error);
    void onJoinSuccess();
}
