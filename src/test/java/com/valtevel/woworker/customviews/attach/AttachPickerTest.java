/*
 * Checks that AttachPicker.Launcher opens the picker screen from a caller activity and puts the
 * allowed sources, a limit and a flag into the intent extras, read back under the same decoded
 * keys.
 */
package com.valtevel.woworker.customviews.attach;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import strings.StringDecoder;

/**
 * Attaching media: a screen opens the attach picker with the sources and limits it allows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AttachPickerTest {

    @Test
    public void launcherOpensThePickerWithTheSourcesAndLimits() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The source ids are only passed through; the test compares the list by equality with the
        // extra it gets back.
        ArrayList<Integer> sources = new ArrayList<>(Arrays.asList(101, 103, 107));

        // Of the numeric arguments only the 6 and the true flag are read back below; start() hands
        // the intent to the screen.
        new AttachPicker.Launcher(screen, sources, 3, 1, 6, 1, true, false).start();

        // Robolectric records the started intent instead of launching, so the picker's component
        // and extras can be read here.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(AttachPicker.class.getName(), started.getComponent().getClassName());
        assertEquals(sources, started.getIntegerArrayListExtra(StringDecoder.decode(1689501440979946814L)));
        // A default of 0 that differs from the expected 6 makes a missing extra fail instead of
        // passing by accident.
        assertEquals(6, started.getIntExtra(StringDecoder.decode(1689501359375568190L), 0));
        assertEquals(true, started.getBooleanExtra(StringDecoder.decode(1689501273476222270L), false));
    }
}
