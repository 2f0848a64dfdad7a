/*
 * Checks how SettingsNotificationsPresenter loads notification settings and handles changes, using
 * LocalAnswers to return a canned server reply and record request paths, and a Screen that keeps
 * what showSettings, showMode and showDisableDialog receive. Before each test a session with id 42
 * is signed in; after it the session and canned answers are cleared. The reply holds two settings:
 * one whose area id is GENERAL, with type 3 disabled, and area 7, named Sales, with both types
 * enabled. The first test goes through the network and waits; the second refuses requests and
 * passes the response to onSettingsLoaded by hand.
 */
package com.valtevel.woworker.ui.settings_notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model2.NotificationSettingsResponse;
import app.model2.TestSessions;
import app.model2.UserSession;
import app.util.TestTranslations;
import network.LocalAnswers;
import notifications.NotificationListener;
import strings.StringDecoder;

/**
 * Notification settings: the screen's area setting is loaded from the server and shown with
 * the general settings it depends on, and a changed type is sent back; a row locked by a disabled
 * general type offers that general type (saved without an area) with the row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsNotificationsPresenterTest {

    // Hidden keys: the answer is built from the constants the code reads, whatever they decode to.
    private static final String GENERAL = StringDecoder.decode(1689915647625973054L);
    /**
     * Extra under which the presenter reads the area id; putting "7" under it selects the Sales
     * setting.
     */
    private static final String AREA_KEY = StringDecoder.decode(1689452242129571134L);

    /**
     * Keeps the last data handed to showSettings and showDisableDialog plus an ordered list of
     * call labels, so a test can check both what was shown and the order of mode, error and finish
     * calls.
     */
    private static class Screen implements SettingsView {
        final List<String> calls = new ArrayList<>();
        NotificationSetting setting;
        HashMap<Integer, NotificationType> mapTypes;
        boolean pushGlobal;
        boolean grouped;
        NotificationListener listener;
        NotificationType dialogGroup;
        String dialogProject;

        /**
         * The listener is kept so a test can report a change the way a row of the screen would.
         */
        @Override public void showSettings(NotificationSetting settings, NotificationType typePush,
                HashMap<Integer, NotificationType> mapTypes, boolean b, boolean groupedMode,
                boolean setConfig, NotificationListener listener) {
            this.setting = settings;
            this.mapTypes = mapTypes;
            this.pushGlobal = b;
            this.grouped = groupedMode;
            this.listener = listener;
        }
        /**
         * Only pushGlobal and appNotification are recorded, so "mode false true" means pushGlobal
         * false and appNotification true.
         */
        @Override public void showMode(boolean pushGlobal, boolean existBlocker, boolean appNotification) {
            calls.add("mode " + pushGlobal + " " + appNotification);
        }
        @Override public void showStatus(String translation, boolean checkStatus) { }
        @Override public void showDisableDialog(NotificationType groupType, NotificationType childType, String groupName) {
            dialogGroup = groupType;
            dialogProject = groupName;
        }
        @Override public void errorService(HappyException e) { calls.add("error"); }
        @Override public void showMuteDialog(NotificationType groupType, NotificationType childType, String groupName) { }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { calls.add("finish"); }
        @Override public void showMessage(String message) { }
    }

    private final Screen screen = new Screen();

    /**
     * Runs before each test, so a session exists when a presenter's constructor starts loading.
     */
    @Before
    public void signedInUser() throws Exception {
        TestTranslations.useSpanish();
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"session_id\":\"s-1\"}", UserSession.class));
    }

    /**
     * Clears the session and the queued answers and recorded paths, so the next test starts
     * without them.
     */
    @After
    public void reset() {
        UserSession.clearInstance();
        LocalAnswers.reset();
    }

    /**
     * In the GENERAL setting type 3 has disabled 1, in area 7 it has disabled 0, and type 0 is
     * enabled in both; the first test reads 1 for type 3 from mapTypes, so mapTypes holds the
     * general setting's types, not the area's.
     */
    private static String settingsJson() {
        return "[{\"area_id\":\"" + GENERAL + "\",\"types\":[{\"type\":0,\"disabled\":0},{\"type\":3,\"disabled\":1,\"name\":\"Posts\"}]},"
                + "{\"area_id\":\"7\",\"area_name\":\"Sales\",\"types\":[{\"type\":0,\"disabled\":0},{\"type\":3,\"disabled\":0,\"name\":\"Posts\"}]}]";
    }

    /**
     * Two flag keys set to 1 and the settings array under a third key, each named by a decoded
     * constant so the reply matches the names the parsing code reads.
     */
    private static String answer() throws Exception {
        JSONObject obj = new JSONObject();
        for (long key : new long[]{1689562339321236798L, 1689562309256465726L}) {
            obj.put(StringDecoder.decode(key), 1);
        }
        obj.put(StringDecoder.decode(1689558100188515646L), new JSONArray(settingsJson()));
        return obj.toString();
    }


    @Test
    public void areaSettingIsLoadedShownAndAChangeIsSent() throws Exception {
        // Queued before the presenter exists, because its constructor sends the load request.
        LocalAnswers.answer(200, answer());
        Intent intent = new Intent().putExtra(AREA_KEY, "7");
        new SettingsNotificationsPresenter(screen, intent);

        // Polls until showSettings has run, as the reply is handled off the test thread.
        LocalAnswers.waitFor(() -> screen.setting != null);
        assertEquals("/api/notification_settings", LocalAnswers.sent.get(0));
        assertEquals("Sales", screen.setting.getAreaName());
        // An area page is the simple mode without the link to the general page.
        assertEquals("mode false true", screen.calls.get(0));
        // pushGlobal holds showSettings' fourth argument; it is true here while showMode received
        // false.
        assertTrue(screen.pushGlobal);
        assertFalse(screen.grouped);
        assertEquals(1, screen.mapTypes.get(3).getDisabled());

        // Emptied so the wait below reacts only to a finish that follows the change.
        screen.calls.clear();
        // Reports the area's second type, Posts (type 3), as switched off, as its row would; the
        // other two arguments are 0 and null.
        screen.listener.onSettingChanged(screen.setting.getTypes().get(1), false, 0, null);
        // The save path is read from the end of the list because the load request was sent first.
        LocalAnswers.waitFor(() -> screen.calls.contains("finish"));
        assertEquals("/api/add_notification_settings", LocalAnswers.sent.get(LocalAnswers.sent.size() - 1));
    }

    @Test
    public void rowLockedByGeneralTypeOffersTheGeneralType() throws Exception {
        // Every request is refused, so the constructor's load cannot fill the screen; the response
        // is handed over below.
        LocalAnswers.refuse();
        SettingsNotificationsPresenter presenter =
                new SettingsNotificationsPresenter(screen, new Intent().putExtra(AREA_KEY, "7"));
        NotificationSettingsResponse response = new NotificationSettingsResponse();
        // The TypeToken keeps the generic list type, so Gson builds NotificationSetting items
        // rather than maps.
        response.setSettings(new Gson().fromJson(settingsJson(),
                new com.google.gson.reflect.TypeToken<ArrayList<NotificationSetting>>() { }.getType()));
        presenter.onSettingsLoaded(response);

        // Keys are type numbers: 0 and 3 from the GENERAL setting.
        NotificationType generalPush = screen.mapTypes.get(0);
        NotificationType generalPosts = screen.mapTypes.get(3);
        NotificationType row = screen.setting.getTypes().get(1);
        // The area's Posts row is locked by the disabled general Posts type; the dialog must offer
        // that same general object, with the area id 7 as its group name.
        presenter.onRowDisabled(generalPush, screen.setting.getGeneralOption(), generalPosts, row);
        assertSame(generalPosts, screen.dialogGroup);
        assertEquals("7", screen.dialogProject);

        // Without an area the page shows the general setting itself, grouped.
        Screen general = new Screen();
        // No area extra, so the presenter shows the GENERAL setting in grouped mode.
        SettingsNotificationsPresenter generalPage = new SettingsNotificationsPresenter(general, new Intent());
        generalPage.onSettingsLoaded(response);
        assertNotNull(general.setting);
        assertEquals(GENERAL, general.setting.getAreaId());
        assertTrue(general.grouped);
    }
}
