/*
 * Runs each drawer MenuAction against a recording MenuView and checks where it sent the user: the
 * started activity class and its extras, the fragment put in the main content, or a logout
 * confirmation. Unlike a view that only collects actions, RecordingMenuView.performAction runs the
 * action at once, so every assertion follows directly from a single execute call. Sessions and
 * areas come from JSON through Gson, and each test uses a new recording view, so nothing carries
 * over between tests.
 */
package drawer.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.notifications.NotificationsActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chat2.ChatDraft;
import app.model2.UserSession;
import app.toolbar.ToolbarView;
import app.workinghours2.WorkingHoursDialogListener;
import ui.area.WallFragment;

/**
 * Moving around the app: each drawer entry's action picks the screen to open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrawerActionsTest {

    /** The main screen as the actions see it; records where they send the user. */
    static class RecordingMenuView implements MenuView {
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        /**
         * Last values passed to openActivity; both stay null when the action never opens an
         * activity.
         */
        Class<?> startedClass;
        Bundle startedExtras;
        /**
         * Last fragment passed to replaceFragment; null means the main content was never replaced.
         */
        Fragment shownFragment;
        boolean logoutConfirmAsked;
        ToolbarView toolbar;

        @Override public Activity getContext() { return activity; }
        @Override public ActionBar getMainActionBar() { return null; }
        @Override public boolean isBackEnabled() { return false; }
        @Override public void clearMenuHighlight() { }
        @Override public void showLogoutConfirm() { logoutConfirmAsked = true; }
        @Override public void replaceFragment(Fragment fragment) { shownFragment = fragment; }
        @Override public void showProfileImage(String imageUrl) { }
        @Override public String getSelectedAreaId() { return null; }
        /**
         * The toolbar is created on first request and then reused, so the test reads the same
         * instance the action wrote its title into; it stays null if the action never asks for it.
         */
        @Override public ToolbarView getToolbarView() {
            if (toolbar == null) {
                toolbar = new ToolbarView(activity);
            }
            return toolbar;
        }
        /**
         * A header that ignores its input, given so actions that set the header get a non-null
         * one.
         */
        @Override public ToolbarView.Header getHeaderView() { return (anchor, data) -> { }; }
        @Override public ChatDraft getChatDraft() { return null; }
        @Override public WorkingHoursDialogListener getWorkingHoursListener() { return null; }
        @Override public void openActivity(Class<?> clazz, Bundle bundle) {
            startedClass = clazz;
            startedExtras = bundle;
        }
        /**
         * Runs the action against this view straight away, so its effects are recorded before
         * performAction returns.
         */
        @Override public void performAction(MenuAction action) { action.execute(this); }
        @Override public View.OnClickListener createClickListener(CompanyArea companyArea) { return null; }
        @Override public void reloadContent() { }
    }

    /**
     * Parses a session from JSON, filling only the fields the JSON names, so each test can state
     * the smallest session it needs.
     */
    private static UserSession session(String json) {
        return new Gson().fromJson(json, UserSession.class);
    }

    @Test
    public void notificationsOpenTheirOwnScreenWhenTheTabsLeaveThemOut() {
        RecordingMenuView view = new RecordingMenuView();
        // The session lists one tab of type 1 marked visible in the menu; the expected result
        // shows notifications are still opened as their own screen and not as a fragment.
        UserSession user = session("{\"id\":\"u1\",\"config\":{\"tabs\":[{\"type\":1,\"visible_in_menu\":1}]}}");

        view.performAction(new NotificationsAction(user));

        assertSame(NotificationsActivity.class, view.startedClass);
        assertNull(view.shownFragment);
    }

    @Test
    public void profileEntryRegistersAGuestAndOpensTheProfileScreenOtherwise() {
        RecordingMenuView guestView = new RecordingMenuView();
        // A session with guest set to 1: the profile entry sends the guest to the login screen
        // with register_public_user set to true.
        guestView.performAction(new ProfileAction(session("{\"id\":\"g\",\"guest\":1}")));
        assertSame(LoginActivity.class, guestView.startedClass);
        assertTrue(guestView.startedExtras.getBoolean("register_public_user"));

        RecordingMenuView userView = new RecordingMenuView();
        // A regular user with the same tab setup as above gets the profile screen, with their id
        // "u1" passed under "identifier".
        userView.performAction(new ProfileAction(
                session("{\"id\":\"u1\",\"config\":{\"tabs\":[{\"type\":1,\"visible_in_menu\":1}]}}")));
        assertSame(ProfileActivity.class, userView.startedClass);
        assertEquals("u1", userView.startedExtras.getString("identifier"));
    }

    @Test
    public void homeEntryOnlyAsksToConfirmLogout() {
        RecordingMenuView view = new RecordingMenuView();
        HomeAction action = new HomeAction();

        view.performAction(action);

        // Asking for confirmation is the whole effect: no fragment is shown and the action carries
        // no area.
        assertTrue(view.logoutConfirmAsked);
        assertNull(view.shownFragment);
        assertNull(action.getCompanyArea());
    }

    @Test
    public void anAreaEntryShowsThatAreaInTheMainContentWithItsTitle() {
        RecordingMenuView view = new RecordingMenuView();
        CompanyArea area = new Gson().fromJson("{\"id\":\"42\",\"name\":\"Sales\",\"icon\":\"http://x/i.png\"}",
                CompanyArea.class);
        // The area has an id, a name and an icon; only the name is expected to reach the toolbar
        // title.
        CompanyAreaAction action = new CompanyAreaAction(area, session("{\"id\":\"u1\"}"));

        view.performAction(action);

        assertSame(area, action.getCompanyArea());
        assertTrue(view.shownFragment instanceof WallFragment);
        // The toolbar exists by now only because the action requested it through getToolbarView.
        android.widget.TextView title = view.toolbar.getView().findViewById(com.ecoveritas.veritaspeople.R.id.tv_title);
        assertEquals("Sales", title.getText().toString());
        // Only a title is written for an area, so the subtitle view is not showing.
        assertFalse(view.toolbar.getView().findViewById(com.ecoveritas.veritaspeople.R.id.tv_subtitle).isShown());
    }
}
