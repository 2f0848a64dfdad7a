package drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.ecoveritas.veritaspeople.R;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.CustomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.auth.AuthView;
import app.chat2.ChatDraft;
import app.login.session.LogoutReason;
import app.model2.UserSession;
import app.model2.WhatsupHomeResponse;
import app.model2.WorkingDayStatus;
import app.presenters.DetailPresenter;
import app.toolbar.ToolbarView;
import app.util.TestTranslations;
import app.workinghours2.WorkingHoursDialogListener;
import drawer.action.CompanyAreaAction;
import drawer.action.HomeAction;
import drawer.action.MenuAction;
import drawer.action.MenuView;
import home.menu.HomeView;
import login2.GoogleLoginPresenter;
import login2.SignInView;

/**
 * Drawer menu: the drawer lists the company's areas and the menu options, and a tap on a row
 * hands the row's action to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrawerMenuTest {

    /** The main screen: records the actions the drawer hands it. */
    static class MainScreen implements MenuView, HomeView {
        /**
         * Robolectric creates the activity without driving it through its lifecycle, which is
         * enough to serve as a context and as the return value of getContext and getActivity.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        /**
         * Holds every action handed to performAction, in click order, so a test can check how many
         * actions arrived and which ones.
         */
        final ArrayList<MenuAction> performed = new ArrayList<>();

        @Override public Activity getContext() { return activity; }
        @Override public Activity getActivity() { return activity; }
        @Override public ActionBar getMainActionBar() { return null; }
        @Override public boolean isBackEnabled() { return false; }
        @Override public void clearMenuHighlight() { }
        @Override public void showLogoutConfirm() { }
        @Override public void replaceFragment(Fragment fragment) { }
        @Override public void showProfileImage(String imageUrl) { }
        @Override public String getSelectedAreaId() { return null; }
        @Override public ToolbarView getToolbarView() { return null; }
        @Override public ToolbarView.Header getHeaderView() { return null; }
        @Override public ChatDraft getChatDraft() { return null; }
        @Override public WorkingHoursDialogListener getWorkingHoursListener() { return null; }
        @Override public void openActivity(Class<?> clazz, Bundle bundle) { }
        /**
         * This is the only override that does anything; the rest are no-ops or return null, so a
         * test that reached one of them through the drawer would see no effect.
         */
        @Override public void performAction(MenuAction action) { performed.add(action); }
        @Override public View.OnClickListener createClickListener(CompanyArea companyArea) { return null; }
        @Override public void reloadContent() { }
        @Override public void openWorkingHoursTimeline(WorkingDayStatus status) { }
        @Override public void bindUserSwitchIcon() { }
        @Override public void setWorkingHoursResult(WhatsupHomeResponse response) { }
        @Override public void showComplementaryIcon(WorkingDayStatus whStatus) { }
        @Override public void switchUser(UserSession session, LogoutReason logoutReason) { }
        @Override public SignInView getSignInView() { return null; }
        @Override public AuthView getAuthView() { return null; }
        @Override public void loginAsPublicUser() { }
        @Override public void showDefault() { }
        @Override public void showTimeClockIn(String lastCheckIn, String lastCheckOut, int clientId) { }
        @Override public void showTimeClockOut(String lastCheckIn, String lastCheckOut, int clientId) { }
        @Override public void setGoogleLogin(GoogleLoginPresenter googleLoginPresenter) { }
        @Override public void openComplementary() { }
    }

    private MainScreen screen;
    private CustomNavigationView navigationView;
    private LinearLayout areaRows;
    private LinearLayout optionRows;

    @Before
    public void setUp() throws Exception {
        // Selects the Spanish test translations before any view is built, so texts looked up while
        // the drawer fills its rows come from that set.
        TestTranslations.useSpanish();

        screen = new MainScreen();
        // Wraps the plain activity in the app theme, so the drawer and its row views are created
        // with that theme's attributes instead of the bare activity's.
        ContextThemeWrapper themed = new ContextThemeWrapper(screen.activity, R.style.AppTheme);
        navigationView = new CustomNavigationView(themed, null);
        areaRows = new LinearLayout(themed);
        optionRows = new LinearLayout(themed);
        // The drawer writes its rows into these two layouts, which lets the tests count and click
        // rows without searching the drawer's own hierarchy.
        navigationView.setContainers(areaRows, optionRows, new ScrollView(themed));
    }

    @Test
    public void drawerListsTheAreasAndOpensTheTappedOne() {
        // Two top-level areas, and the second holds one sub-area ("21"); the expected count of two
        // rows shows that sub-areas do not add rows to the area container.
        UserSession session = new Gson().fromJson("{\"id\":\"u1\",\"company\":{\"areas\":["
                + "{\"id\":\"1\",\"name\":\"Sales\"},"
                + "{\"id\":\"2\",\"name\":\"Support\",\"areas\":[{\"id\":\"21\",\"name\":\"Night shift\"}]}]},"
                + "\"config\":{}}", UserSession.class);
        DetailPresenter presenter = new DetailPresenter(screen, session, null, screen);
        NavigationHelper helper = new NavigationHelper(navigationView, session, presenter);

        // The stored area id may name a sub-area.
        assertEquals("21", helper.findArea(session.getCompany().getAreas(), "21").getId());

        assertEquals(2, areaRows.getChildCount());
        // Index 1 is the second top-level area, so the single recorded action must carry
        // "Support".
        areaRows.getChildAt(1).performClick();

        assertEquals(1, screen.performed.size());
        assertTrue(screen.performed.get(0) instanceof CompanyAreaAction);
        assertEquals("Support", screen.performed.get(0).getCompanyArea().getName());
    }

    @Test
    public void theLastMenuOptionLogsOut() {
        // A company with an empty area list, so the test depends only on the fixed menu options
        // and not on any area rows.
        UserSession session = new Gson().fromJson("{\"id\":\"u1\",\"company\":{\"areas\":[]},\"config\":{}}",
                UserSession.class);
        DetailPresenter presenter = new DetailPresenter(screen, session, null, screen);
        NavigationHelper helper = new NavigationHelper(navigationView, session, presenter);

        // A null area id is passed to check that the lookup accepts it with an empty area list.
        helper.findArea(session.getCompany().getAreas(), null);

        // The last child of the option container is the entry under test, whatever number of
        // option rows comes before it.
        View last = optionRows.getChildAt(optionRows.getChildCount() - 1);
        last.performClick();
        assertEquals(1, screen.performed.size());
        assertTrue(screen.performed.get(0) instanceof HomeAction);
        // The action received is the same object stored as the row's tag, so a row's click hands
        // on its own tagged action and does not build a new one.
        assertSame(last.getTag(), screen.performed.get(0));
    }
}
