/*
 * Lists what a meeting-room list cell must offer its presenter: rendering the image, title, users,
 * closed state and join controls, opening the details and confirm dialogs, reporting service
 * errors, and a Context for building the repository.
 */
package meetings;

import android.content.Context;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RoomItemView {

    void showImage(String url, int screenWidth);
    void setTitle(String title);
    Context getContext();
    void showRoomDetails(MeetingRoom room);
    void setStatus(boolean closed, String users);
    void setClosed(boolean closed);
    void setJoinData(String joinData);
    void showConfirmDialog(String roomName);
    void errorService(HappyException error);
}
