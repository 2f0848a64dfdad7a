/*
 * Covers three start-up paths. Two build a SplashActivity without its lifecycle, call goToMain or
 * openMainScreen directly and read the next started activity from Robolectric. The third writes a
 * file into a folder named after the app under external storage, runs a StorageMigration, and
 * checks the file is still there.
 */
package com.valtevel.woworker.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.ecoveritas.veritaspeople.R;

import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import app.storage.StorageMigration;

/**
 * Start: the splash's route with no stored session leads to the login screen; the migration
 * of stored data keeps a legacy file that it could not copy out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashActivityTest {

    @Test
    public void withoutSessionTheSplashRoutesToLogin() {
        // get() does not run onCreate; the next started activity is read right after goToMain.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();

        // The fresh test application has no stored session.
        splash.goToMain();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aMenuTypeOtherThanOneStillOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();

        splash.openMainScreen(0, false);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainLeftActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theMigrationKeepsALegacyFileItCouldNotCopy() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The folder is named by the app_name string and sits under external storage.
        File legacyRoot = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        legacyRoot.mkdirs();
        File note = new File(legacyRoot, "note.txt");
        // try-with-resources closes the stream before the migration reads the folder.
        try (FileOutputStream out = new FileOutputStream(note)) {
            out.write("keep me".getBytes());
        }

        // Its copy fails: the file provider's authority is a hidden name that the manifest lacks.
        new StorageMigration(context);

        // Only the file's existence is checked, not whether the folder or any copy remains.
        assertTrue(note.exists());
    }
}
