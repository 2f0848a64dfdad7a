package com.valtevel.woworker.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valtevel.woworker.ui.login.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J01, start: the splash's route with no stored session leads to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashActivityTest {

    @Test
    public void withoutSessionTheSplashRoutesToLogin() {
        // get() does not run onCreate, so the route is taken by calling goToMain directly, with no
        // session stored.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();

        splash.goToMain();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
