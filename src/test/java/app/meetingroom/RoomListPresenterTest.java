/*
 * Feeds RoomListPresenter Gson-parsed MeetingRoomsResponse objects and records in FakeView each
 * adapter set, chat opened, alert and join request. The second test reaches the listener the
 * presenter gave the adapter by reading its clickListener field through reflection. It then taps a
 * plain View whose tag holds a room, so each room reaches the listener through the tapped view.
 */
package app.meetingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import app.model2.MeetingRoomsResponse;
import app.util.TestTranslations;

/**
 * Meeting room list: the grid is made on the first non-empty answer and refreshed after that,
 * an empty answer keeps what is shown, and a tapped room opens the room chat when the user is in
 * it, warns when it is closed, and otherwise asks to join.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomListPresenterTest {

    private final FakeView view = new FakeView();

    /**
     * Wraps the rooms in a meeting_room_list array; an empty string gives an empty list.
     */
    private static MeetingRoomsResponse rooms(String roomsJson) {
        return new Gson().fromJson("{\"meeting_room_list\":[" + roomsJson + "]}", MeetingRoomsResponse.class);
    }

    private static MeetingRoom room(String json) {
        return new Gson().fromJson(json, MeetingRoom.class);
    }

    @Test
    public void gridIsMadeOnceAndEmptyAnswersKeepIt() {
        RoomListPresenter presenter = new RoomListPresenter(view);

        // An empty list must not create an adapter.
        presenter.setRooms(rooms(""));
        assertNull(view.adapter);

        presenter.setRooms(rooms("{\"id\":\"1\"},{\"id\":\"2\"}"));
        MeetingRoomAdapter first = view.adapter;
        assertEquals(2, first.getItemCount());

        // The three-room answer refreshes the same adapter, and the null answer after it is
        // ignored. That leaves one adapter set in all, holding three items.
        presenter.setRooms(rooms("{\"id\":\"1\"},{\"id\":\"2\"},{\"id\":\"3\"}"));
        presenter.setRooms(null);
        assertSame(first, view.adapter);
        assertEquals(1, view.adapterSets);
        assertEquals(3, first.getItemCount());
    }

    @Test
    public void tappedRoomOpensJoinsOrWarns() throws Exception {
        TestTranslations.useSpanish();
        RoomListPresenter presenter = new RoomListPresenter(view);
        presenter.setRooms(rooms("{\"id\":\"1\"}"));
        // Reads the private field by name, so renaming clickListener in MeetingRoomAdapter breaks
        // this test.
        Field field = MeetingRoomAdapter.class.getDeclaredField("clickListener");
        field.setAccessible(true);
        View.OnClickListener click = (View.OnClickListener) field.get(view.adapter);
        View card = new View(RuntimeEnvironment.getApplication());

        // The room has a join date, so the chat opens even though closed is 1.
        card.setTag(room("{\"id\":\"1\",\"join_date\":\"2024-05-01\",\"closed\":1}"));
        click.onClick(card);
        assertEquals(1, view.chatsOpened);

        // No join date and closed 1: one alert and no join dialog.
        card.setTag(room("{\"id\":\"2\",\"join_date\":\"\",\"closed\":1}"));
        click.onClick(card);
        assertEquals(1, view.alerts);
        assertNull(view.joinAsked);

        // No join date and closed 0: the join dialog gets this exact room, and no further chat
        // opens.
        MeetingRoom open = room("{\"id\":\"3\",\"join_date\":\"\",\"closed\":0}");
        card.setTag(open);
        click.onClick(card);
        assertSame(open, view.joinAsked);
        assertEquals(1, view.chatsOpened);
    }

    private static class FakeView implements RoomListFragmentView {
        MeetingRoomAdapter adapter;
        int adapterSets;
        int chatsOpened;
        int alerts;
        MeetingRoom joinAsked;

        @Override public void setAdapter(MeetingRoomAdapter adapter) { this.adapter = adapter; adapterSets++; }
        /**
         * A fixed width of 200, so item sizes do not depend on a real screen.
         */
        @Override public int getItemWidth() { return 200; }
        @Override public void showJoinDialog(String content, MeetingRoom meetingRoom) { joinAsked = meetingRoom; }
        @Override public void openChat(Bundle bundle) { chatsOpened++; }
        @Override public void errorService(HappyException e) { }
        @Override public void setupViews() { }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { alerts++; }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
