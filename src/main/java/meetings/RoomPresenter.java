/*
 * Holds the logic for one meeting-room cell. bindRoom pushes a MeetingRoom's fields into the
 * RoomItemView, and the cell's clicks come back here. Leaving goes through a confirm dialog;
 * confirmJoin then asks the repository, which calls onJoinSuccess or errorService back on this
 * presenter. On success the room's join data is replaced locally and the cell is refreshed. A
 * MEETING_ROOMS_CHANGED event is also dispatched and the stored entry for the room is removed.
 * bindRoom must run before any other call, because every handler reads room.
 */
package meetings;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.listeners.EventType2;
import app.listeners.ListenerRegistry;
import strings.StringDecoder;

public class RoomPresenter implements RoomView {

    private final RoomItemView view;
    private final RoomRepository repository;
    private MeetingRoom room;
    /**
     * Stops repeated taps from stacking confirm dialogs; it is cleared on dismiss, success or
     * error.
     */
    private boolean dialogShowing = false;

    public RoomPresenter(RoomItemView view) {
        this.view = view;
        // The repository is built from the view's context and wired back to this presenter, so its
        // callbacks arrive here.
        this.repository = new RoomRepositoryImpl(view.getContext());
        this.repository.setView(this);
    }

    // Lists at most the first two names, followed by the count of the remaining users
    private String buildUserNames(ArrayList<Coworker> users) {
        String result = StringDecoder.decode(1689512431801257278L);
        // For three or more users, the loop adds two names, appends the count of the rest and
        // stops. Five users, for example, give two names followed by 3. An empty list returns the
        // initial text unchanged.
        for (int j = 0; j < users.size(); j++) {
            Coworker user = users.get(j);
            if (j == 0) {
                result += user.getName();
            } else if (j == 1) {
                // The second name gets a different separator when it is also the last one in the
                // list.
                if (j == users.size() - 1) {
                    result += StringDecoder.decode(1689512427506289982L) + user.getName();
                } else {
                    result += StringDecoder.decode(1689512410326420798L) + user.getName();
                }
            } else {
                result += StringDecoder.decode(1689512397441518910L) + (users.size() - 2);
                break;
            }
        }
        return result;
    }

    @Override
    public void onJoinSuccess() {
        dialogShowing = false;
        room.setJoinData(StringDecoder.decode(1689512436096224574L));
        view.setJoinData(room.getJoinData());
        ListenerRegistry.dispatch(EventType2.MEETING_ROOMS_CHANGED, null);
        repository.storeJoinData(room.getId());
    }

    @Override
    public void bindRoom(MeetingRoom room, final int imageWidth) {
        this.room = room;
        view.showImage(room.getIcon(), imageWidth);
        view.setTitle(room.getName());
        view.setClosed(room.isClosed());
        view.setStatus(room.isClosed(), buildUserNames(room.getUsers()));
        view.setJoinData(room.getJoinData());
    }

    @Override
    public void confirmJoin() {
        repository.join(room.getId());
    }

    @Override
    public void onRoomClick() {
        view.showRoomDetails(room);
    }

    @Override
    public void onLeaveClick() {
        if (!dialogShowing) {
            dialogShowing = true;
            view.showConfirmDialog(room.getName());
        }
    }

    @Override
    public void onDialogDismissed() {
        dialogShowing = false;
    }

    @Override
    public void errorService(HappyException error) {
        dialogShowing = false;
        view.errorService(error);
    }
}
