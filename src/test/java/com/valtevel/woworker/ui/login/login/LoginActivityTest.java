/*
 * Checks that LoginActivity.openMainScreen with menu type 0 starts MainLeftActivity.
 */
package com.valtevel.woworker.ui.login.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * After signing in, a session of a menu type other than 1 opens the main screen too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginActivityTest {

    @Test
    public void aMenuTypeOtherThanOneOpensTheMainScreen() {
        // get() without setup() returns the activity before any lifecycle callback, so
        // openMainScreen runs on a bare instance.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).get();

        login.openMainScreen(0, true);

        // getNextStartedActivity returns the intent the call above passed to startActivity, or
        // null if none was started.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainLeftActivity.class.getName(), next.getComponent().getClassName());
    }
}
