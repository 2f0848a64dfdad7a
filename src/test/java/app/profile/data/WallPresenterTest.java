/*
 * Tests WallPresenter against FakeView and the session-switching paths of the profile screen and
 * the main screen. The first three tests use the presenter alone: showProfile and showStories
 * build the ChatItem rows the view receives, loadWall reads from a data source set by reflection,
 * and a WallRepository passes its errors to the presenter given to attachView. The last two build
 * a ProfileActivity or MainLeftActivity with Robolectric without running onCreate, fill by
 * reflection the fields its creation would set, store two sessions with signInAnaWithLuisStored,
 * and check that picking the stored one makes it the session in UserSession. setUp clears the
 * session and stored values before each test so no state crosses between them.
 */
package app.profile.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentController;

import com.androidquery.AQuery;
import com.ecoveritas.veritaspeople.R;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.CustomNavigationView;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.data.StoredValues;
import app.login.presenter.SessionPresenter;
import app.login.session.LogoutReason;
import app.login.session.SessionManager;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.presenters.DetailPresenter;
import app.util.TestTranslations;
import autoplay.AutoplayStatus;
import chatoptions.PopupItem;
import drawer.NavigationHelper;
import media.ChatItem;
import network.LocalAnswers;
import options.ChatOptionType;
import strings.StringDecoder;

/**
 * Viewing a profile: the wall of a shown profile starts with the profile header row; a viewer
 * who may not write on it (here: no signed-in session) gets the empty-state row instead of the
 * profile's stories. A wall whose profile and stories are cached shows those stories at once.
 * A failed request of the wall's data source ends the loading on the screen and shows the error
 * there. Switching session (Ana signed in, Luis stored): the own wall's
 * change-session list shows both with Ana checked, and picking Luis, there or in the drawer
 * (MainLeftActivity.switchUser), makes him the session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WallPresenterTest {

    @Before
    public void setUp() throws Exception {
        UserSession.clearInstance();
        // Clears values a previous test stored, since the session tests write to the store.
        StoredValues.reset();
        TestTranslations.useSpanish();
    }

    @Test
    public void shownProfileWallStartsWithHeaderAndHidesStoriesFromAViewerWithoutSession() {
        FakeView view = new FakeView();
        WallPresenter presenter = new WallPresenter(view);
        // Profile id 42 while no session is signed in, as setUp cleared it.
        UserProfile profile = new Gson().fromJson("{\"id\":\"42\",\"name\":\"Ana\"}", UserProfile.class);

        presenter.showProfile(profile);
        // showProfile hands the same profile object to the card shortcut.
        assertSame(profile, view.cardShortcutProfile);

        ArrayList<Story> stories = new ArrayList<>();
        stories.add(new Story());
        stories.add(new Story());
        // Two stories are given, yet the list still ends up with two rows: the header and the
        // empty state, not the stories.
        presenter.showStories(stories);

        assertNotNull(view.items);
        assertEquals(2, view.items.size());
        // View type 15 is the profile header row, and it carries the profile itself as its data.
        assertEquals(15, view.items.get(0).getViewType());
        assertSame(profile, view.items.get(0).getData());
        // View type 16 is the empty-state row that stands where the stories would be for a viewer
        // without a session.
        assertEquals(16, view.items.get(1).getViewType());
    }

    @Test
    public void aCachedWallShowsItsCachedStories() throws Exception {
        FakeView view = new FakeView();
        WallPresenter presenter = new WallPresenter(view);
        // The signed-in session and the shown profile have the same id 42.
        UserSession self = new Gson().fromJson("{\"id\":\"42\",\"name\":\"Ana\"}", UserSession.class);
        UserProfile profile = new Gson().fromJson("{\"id\":\"42\",\"name\":\"Ana\"}", UserProfile.class);
        ArrayList<Story> cached = new ArrayList<>();
        // One cached story, with category_type 1.
        cached.add(new Gson().fromJson("{\"category_type\":1}", Story.class));
        // A data source with Ana signed in and her profile and one story in the cache.
        AppRequests cache = (AppRequests) Proxy.newProxyInstance(AppRequests.class.getClassLoader(),
                new Class<?>[] {AppRequests.class}, (proxy, method, args) -> {
                    // The proxy answers by method name the three calls loadWall needs here; every
                    // other method returns null, which a method with a primitive return type would
                    // turn into a NullPointerException.
                    switch (method.getName()) {
                        case "getUserData": return self;
                        case "getCachedDocument": return profile;
                        case "getCachedStories": return cached;
                        default: return null;
                    }
                });
        // Replaces the presenter's private dataSource and sets coworkerId so loadWall reads this
        // wall from the proxy.
        field(WallPresenter.class, "dataSource").set(presenter, cache);
        field(WallPresenter.class, "coworkerId").set(presenter, "42");

        // Reads the cached profile and stories and shows them without a server answer.
        presenter.loadWall();

        // Three rows: the header, the cached story at index 1, and one more row after it.
        assertEquals(3, view.items.size());
        // View type 12 is the cached story's row, which carries the story object itself.
        assertEquals(12, view.items.get(1).getViewType());
        assertSame(cached.get(0), view.items.get(1).getData());
    }

    @Test
    public void aFailedWallRequestEndsLoadingAndReachesTheScreen() {
        FakeView view = new FakeView();
        WallPresenter presenter = new WallPresenter(view);
        // attachView makes the presenter the receiver of the repository's results and errors.
        WallRepository repository = new WallRepository(RuntimeEnvironment.getApplication());
        repository.attachView(presenter);

        HappyException error = new ConnectionServiceException();
        // Called directly, as a failed request would call it.
        repository.onError(error);

        // The presenter ends the loading on the view and hands it the same exception object.
        assertTrue(view.finished);
        assertSame(error, view.error);
    }

    @Test
    @Config(shadows = StoredValues.class)
    public void theOwnWallListsTheStoredSessionsAndPickingOneMakesItTheSession() throws Exception {
        // Stores the session with id 8 and leaves the one with id 77 signed in.
        signInAnaWithLuisStored();
        // get without create, so onCreate does not run and the test sets up what the wall needs
        // itself.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).get();
        // An AppCompat theme, which the AppCompat AlertDialog opened below needs.
        profile.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // The profile screen's wall: the screen as its host, and the presenter and session manager
        // that its onCreateView makes (without the server loads that follow there).
        WallFragment wall = new WallFragment();
        // Gives the fragment the activity's fragment host, read through
        // FragmentActivity.mFragments and FragmentController.mHost, so it acts as attached to the
        // screen without a fragment transaction.
        field(Fragment.class, "mHost").set(wall,
                field(FragmentController.class, "mHost").get(field(FragmentActivity.class, "mFragments").get(profile)));
        // The presenter gets the fragment as its WallView, and the fragment gets the presenter and
        // a SessionManager in the fields its onCreateView would set.
        WallPresenter presenter = new WallPresenter(wall);
        field(WallFragment.class, "controller").set(wall, presenter);
        field(WallFragment.class, "loader").set(wall, new SessionManager(profile));

        // Runs the callback of the change-session option among the presenter's options, which
        // opens the session list dialog.
        for (PopupItem option : presenter.getAreaList()) {
            if (option.getType() == ChatOptionType.OPTION_CHANGE_SESSION) {
                option.getCallback().onResult(null);
            }
        }
        // Idling the main looper lets pending work on the dialog finish before its list is read.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = dialog.getListView();
        // Two rows, in the order of the stored id list, with the signed-in session checked at
        // position 0.
        assertEquals(2, rows.getCount());
        assertEquals(Arrays.asList("Ana", "Luis"), Arrays.asList(rows.getItemAtPosition(0), rows.getItemAtPosition(1)));
        assertEquals(0, rows.getCheckedItemPosition());

        // Clicking row 1 picks the stored session, and UserSession now gives id 8.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("8", UserSession.getInstance(profile).getId());
    }

    @Test
    @Config(shadows = StoredValues.class)
    public void theDrawersPickMakesThePickedSessionTheSession() throws Exception {
        signInAnaWithLuisStored();
        MainLeftActivity main = Robolectric.buildActivity(MainLeftActivity.class).get();
        main.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // What onCreate sets up before the drawer can be used.
        main.getDelegate().setContentView(R.layout.activity_main_left);
        main.appSettings = EncryptedKeyValueDb.getInstance(main);
        main.session = UserSession.getInstance(main);
        main.storage = new AQuery(main);
        DetailPresenter menu = new DetailPresenter(main, main.session, main.appSettings, main);
        CustomNavigationView drawer = main.findViewById(R.id.nav_view);
        // Hands the drawer its group, app-option and scroll views from the layout.
        drawer.setContainers(drawer.findViewById(R.id.layout_groups), drawer.findViewById(R.id.layout_app_options),
                drawer.findViewById(R.id.scrollview));
        field(MainLeftActivity.class, "sessionManager").set(main, new SessionManager(main));
        field(MainLeftActivity.class, "sideMenuPresenter").set(main, menu);
        field(MainLeftActivity.class, "navigationView").set(main, drawer);
        field(MainLeftActivity.class, "navigationHelper").set(main, new NavigationHelper(drawer, main.session, menu));
        field(MainLeftActivity.class, "drawerToggle").set(main, new ActionBarDrawerToggle(main,
                main.findViewById(R.id.drawer_layout), main.findViewById(R.id.toolbar),
                R.string.navigation_drawer_open, R.string.navigation_drawer_close));
        // Before the switch the session is 77, the one signed in last.
        assertEquals("77", main.session.getId());
        // Requests made during the switch are refused, so it runs without a server.
        LocalAnswers.refuse();

        // The picked session is parsed from the same JSON as the stored session with id 8.
        main.switchUser(new Gson().fromJson(LUIS, UserSession.class), LogoutReason.NORMAL);
        assertEquals("8", UserSession.getInstance(main).getId());
    }

    /**
     * The stored session's JSON, used both when storing it and when picking it in the drawer.
     */
    private static final String LUIS = "{\"id\":\"8\",\"name\":\"Luis\",\"lastname\":\"\"}";

    /**
     * Each session as the login stores it, and its cached copy as the server sends it (the
     * parser's hidden field names); Ana signs in last. The id list is put in the form
     * loadItemsByIds reads: saveSession joins with another hidden separator.
     */
    private static void signInAnaWithLuisStored() throws Exception {
        // The encrypted store of the application, which takes the sessions, their cached copies
        // and the id list.
        EncryptedKeyValueDb values = EncryptedKeyValueDb.getInstance(RuntimeEnvironment.getApplication());
        // The session with id 8 is saved first and 77 second, so 77 is the one signed in at the
        // end.
        for (String json : new String[] {LUIS, "{\"id\":\"77\",\"name\":\"Ana\",\"lastname\":\"\"}"}) {
            UserSession session = new Gson().fromJson(json, UserSession.class);
            new SessionPresenter(RuntimeEnvironment.getApplication()).saveSession(session, "", "", "1", null, false);
            // Each cached copy goes under the session id formatted by formatPrefix16: a JSON
            // object with two entries set to 1 and the session JSON nested as an object.
            values.putValue(MessageFormatter.formatPrefix16(session.getId()), new JSONObject()
                    .put(StringDecoder.decode(1689562339321236798L), 1)
                    .put(StringDecoder.decode(1689562309256465726L), 1)
                    .put(StringDecoder.decode(1689561497507646782L), new JSONObject(json)).toString());
        }
        // The id list holds 77 then 8 around a decoded separator, the same order as the rows
        // checked in the session list.
        values.putValue(MessageFormatter.sessionIdsKey(), "77" + StringDecoder.decode(1689719225886625086L) + "8");
    }

    /**
     * Finds a field declared on exactly that class, not an inherited one, and makes it writable
     * even when private.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Keeps the last items, the card shortcut profile, whether loading was finished and the last
     * error; every other method does nothing.
     */
    private static class FakeView implements WallView {
        ArrayList<ChatItem> items;
        UserProfile cardShortcutProfile;
        boolean finished;
        HappyException error;

        @Override public void showItems(ArrayList<ChatItem> items) { this.items = items; }
        @Override public void updateCardShortcut(UserProfile profile) { cardShortcutProfile = profile; }
        @Override public void showMenu(View root, ArrayList<PopupItem> userProfiles) { }
        @Override public void showPopup(View root, String text, String logo, String sender, String date, boolean withMultimedia) { }
        @Override public void showUsers(ArrayList<UserSession> coworkers) { }
        @Override public void openAddReaction(Story story, boolean isPrivate) { }
        @Override public void openSurvey(Story story) { }
        @Override public void showDocumentCard(UserProfile document) { }
        @Override public void showBlockStatus(boolean isVisible, String message, int icon) { }
        @Override public void refreshOptionsMenu() { }
        @Override public void openSearch(String query) { }
        @Override public void setAdapter(StoryAdapter adapter) { }
        @Override public void openMainScreen() { }
        @Override public void openStoryEditor(Category category, CompanyArea area) { }
        @Override public void openProfile(String userId, String userName, String lastName) { }
        @Override public void openAddComment(Story story, boolean isPrivate) { }
        @Override public void openStoryDetail(Story story, String tag, boolean isReaction) { }
        @Override public void setAutoplayStatus(AutoplayStatus autoplay) { }
        @Override public void setToolbarTitle(String title) { }
        @Override public void openLogin() { }
        @Override public void setAddButtonVisible(boolean visible) { }
        @Override public void closeProfileScreen() { }
        @Override public void showToast(String text) { }
        @Override public void errorService(HappyException cause) { error = cause; }
        @Override public void showLogoutConfirm() { }
        @Override public void setupLayoutManager() { }
        @Override public void onDocumentReady(Document document) { }
        @Override public void showArea(CompanyArea group) { }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { finished = true; }
        @Override public void showMessage(String message) { }
    }
}
