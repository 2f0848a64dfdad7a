/*
 * Tests RoomPresenter against FakeRoomView, which only stores what the presenter hands it, so each
 * assertion reads a field set by one view method. Every test parses the same JSON constant with
 * Gson and binds that room first, because the leave and join actions act on the bound room. The
 * join test registers a ResultListener in the global ListenerRegistry, and tearDown removes it so
 * later tests don't receive its events.
 */
package meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.listeners.EventType2;
import app.listeners.ListenerRegistry;
import app.listeners.ResultListener;

/**
 * Meeting rooms: a room row is bound from the server's room JSON, the leave dialog opens once
 * until it is dismissed, and a successful join tells the room list to reload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomPresenterTest {

    /**
     * Three users and a closed value of 1 let one bind check both the limit on listed names and
     * how the closed flag is mapped.
     */
    private static final String ROOM_JSON = "{\"id\":\"7\",\"name\":\"Blue room\",\"icon\":\"https://x/icon.png\","
            + "\"closed\":1,\"join_date\":\"2024-01-01\",\"users\":[{\"name\":\"Ana\"},{\"name\":\"Luis\"},{\"name\":\"Eva\"}]}";

    private final FakeRoomView view = new FakeRoomView();
    /**
     * Kept in a field so tearDown can unregister it, and left null by tests that register nothing.
     */
    private ResultListener registered;

    @After
    public void tearDown() {
        if (registered != null) {
            ListenerRegistry.unregister(registered);
        }
    }

    @Test
    public void bindRoomShowsTheRoomFromItsJson() {
        RoomPresenter presenter = new RoomPresenter(view);
        MeetingRoom room = new Gson().fromJson(ROOM_JSON, MeetingRoom.class);

        // 300 is passed as the screen width and must reach showImage unchanged.
        presenter.bindRoom(room, 300);

        assertEquals("https://x/icon.png", view.imageUrl);
        assertEquals(300, view.imageWidth);
        assertEquals("Blue room", view.title);
        assertTrue(view.closed);
        assertEquals("2024-01-01", view.joinData);
        // Two names are listed and the third user is only counted.
        assertTrue(view.status.contains("Ana"));
        assertTrue(view.status.contains("Luis"));
        assertFalse(view.status.contains("Eva"));
        // The trailing 1 counts the users beyond the two names listed: three users minus two
        // names.
        assertTrue(view.status.endsWith("1"));
    }

    @Test
    public void leaveDialogOpensOnceUntilDismissed() {
        RoomPresenter presenter = new RoomPresenter(view);
        presenter.bindRoom(new Gson().fromJson(ROOM_JSON, MeetingRoom.class), 100);

        // A second click while the dialog is open must not raise a second dialog.
        presenter.onLeaveClick();
        presenter.onLeaveClick();
        assertEquals(1, view.confirmDialogs);

        // Dismissing re-arms the dialog, so the next click raises the count to 2.
        presenter.onDialogDismissed();
        presenter.onLeaveClick();
        assertEquals(2, view.confirmDialogs);
    }

    @Test
    public void joinSuccessUpdatesTheRowAndAnnouncesChangedRooms() {
        final ArrayList<EventType2> events = new ArrayList<>();
        registered = new ResultListener() {
            @Override
            public boolean onResult(EventType2 eventType, Bundle data) {
                events.add(eventType);
                return true;
            }
        };
        ListenerRegistry.register(registered);
        RoomPresenter presenter = new RoomPresenter(view);
        presenter.bindRoom(new Gson().fromJson(ROOM_JSON, MeetingRoom.class), 100);
        // Cleared so the later check proves that onJoinSuccess set a new join value and did not
        // just keep the bound one.
        view.joinData = null;

        presenter.onJoinSuccess();

        assertTrue(events.contains(EventType2.MEETING_ROOMS_CHANGED));
        assertTrue(view.joinData != null && !view.joinData.equals("2024-01-01"));
    }

    private static class FakeRoomView implements RoomItemView {
        String imageUrl;
        int imageWidth;
        String title;
        String status;
        boolean closed;
        String joinData;
        int confirmDialogs;

        @Override public void showImage(String url, int screenWidth) { imageUrl = url; imageWidth = screenWidth; }
        @Override public void setTitle(String title) { this.title = title; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showRoomDetails(MeetingRoom room) { }
        /**
         * Only the users text is kept here, and the closed flag is checked through setClosed
         * instead.
         */
        @Override public void setStatus(boolean closed, String users) { status = users; }
        @Override public void setClosed(boolean closed) { this.closed = closed; }
        @Override public void setJoinData(String joinData) { this.joinData = joinData; }
        /**
         * Counts calls only, and the room name is dropped.
         */
        @Override public void showConfirmDialog(String roomName) { confirmDialogs++; }
        @Override public void errorService(HappyException error) { }
    }
}
