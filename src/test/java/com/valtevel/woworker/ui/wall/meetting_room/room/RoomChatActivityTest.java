package com.valtevel.woworker.ui.wall.meetting_room.room;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The meeting-room chat screen with no room to show (no chat fragment was added).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomChatActivityTest {

    @Test
    public void backWithoutARoomClosesTheScreen() {
        // The activity is only built, never created, so no chat fragment is attached when back is
        // pressed; it must still finish.
        RoomChatActivity activity = Robolectric.buildActivity(RoomChatActivity.class).get();

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }
}
