/*
 * Checks WallPresenter through FakeScreen, a FeedScreen that keeps only the adapter and the row
 * list handed to it, and checks WallFragment hosted in a real InflaterHostActivity. presenterFor
 * restores a saved state built by wallState before any test call, so the category and area are in
 * place when stories arrive. The fragment test signs in, refuses requests, takes the host through
 * a pause-to-resume cycle and undoes the session, the local answers and the listener registration
 * in a finally block.
 */
package app.feed6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.ListItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.feed.FeedAdapter;
import app.form.InflaterHostActivity;
import app.listeners.EventType2;
import app.listeners.ListenerRegistry;
import app.model2.TestSessions;
import app.model2.UserSession;
import app.util.TestTranslations;
import autoplay.AutoplayStatus;
import chatoptions.PopupItem;
import emptystate.EmptyStateInfo;
import media.ChatItem;
import network.LocalAnswers;
import strings.StringDecoder;

/**
 * Reading an area wall: loaded stories become the wall's rows, one story row each and a footer
 * row after them, handed to the screen through its adapter; an empty wall gets the empty-state
 * row instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WallPresenterTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each one starts from the same translations.
        TestTranslations.useSpanish();
    }

    @Test
    public void loadedStoriesBecomeStoryRowsAndFooter() {
        FakeScreen screen = new FakeScreen();
        WallPresenter presenter = presenterFor(screen);
        ArrayList<Story> stories = new ArrayList<>();
        stories.add(new Story());
        stories.add(new Story());

        // Two stories give three rows: a story row of view type 12 for each, carrying its Story as
        // data, then a footer of view type 13.
        presenter.showStories(stories);

        // showStories must also hand the adapter to the screen, not only the rows.
        assertNotNull(screen.adapter);
        assertEquals(3, screen.items.size());
        assertEquals(12, screen.items.get(0).getViewType());
        assertSame(stories.get(1), screen.items.get(1).getData());
        assertEquals(13, screen.items.get(2).getViewType());
    }

    @Test
    public void emptyWallShowsEmptyStateRow() {
        FakeScreen screen = new FakeScreen();
        WallPresenter presenter = presenterFor(screen);

        // An empty list yields a single row of view type 16 and no footer.
        presenter.showStories(new ArrayList<>());

        assertEquals(1, screen.items.size());
        assertEquals(16, screen.items.get(0).getViewType());
    }

    @Test
    public void feedChangesReachTheWallAgainAfterItComesBack() throws Exception {
        // Signed in as user 42 with every request refused; both are undone in the finally block
        // below.
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"session_id\":\"s-1\"}", UserSession.class));
        LocalAnswers.refuse();
        // setup() takes the host through create, start and resume, so the fragment added next
        // joins a running activity.
        ActivityController<InflaterHostActivity> host = Robolectric.buildActivity(InflaterHostActivity.class).setup();
        // The arguments under the keys the presenter reads back (their hidden names are not decoded
        // here); category -2 opens with no help dialog, which needs the app's own activity.
        WallFragment wall = new WallFragment();
        wall.setArguments(wallState("-2"));
        // commitNow adds the fragment synchronously, so its lifecycle callbacks have run before
        // the host is cycled.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, wall).commitNow();
        try {
            // Another screen opens on top, and the user comes back to the wall.
            host.pause().stop().restart().start().resume();

            // dispatch must return true for FEED_CHANGED after the stop and resume, so the wall
            // has to be listening again once it comes back.
            assertTrue(ListenerRegistry.dispatch(EventType2.FEED_CHANGED, null));
        } finally {
            // The registry outlives this test, so the wall is removed here to keep it from
            // receiving events dispatched in later tests.
            ListenerRegistry.unregister(wall);
            UserSession.clearInstance();
            LocalAnswers.reset();
        }
    }

    private static WallPresenter presenterFor(FakeScreen screen) {
        WallPresenter presenter = new WallPresenter(screen);
        // Restored before returning, so every presenter built here starts with category 5 and area
        // 7.
        presenter.restoreState(wallState("5"));
        return presenter;
    }

    /**
     * Builds the saved state read by both presenter and fragment: a Category of type 2 with the
     * given id and a CompanyArea with id 7, each stored as a Serializable under its own encoded
     * key.
     */
    private static Bundle wallState(String categoryId) {
        Category category = new Category();
        category.setId(categoryId);
        category.setType(2);
        CompanyArea area = new CompanyArea();
        area.setId("7");
        Bundle state = new Bundle();
        state.putSerializable(StringDecoder.decode(1689863669931756862L), category);
        state.putSerializable(StringDecoder.decode(1689863631277051198L), area);
        return state;
    }

    /**
     * Only setAdapter and showItems store anything; getContext returns the Robolectric
     * application, getActivity returns null, and every other screen callback is ignored.
     */
    private static class FakeScreen implements FeedScreen {
        FeedAdapter adapter;
        ArrayList<ChatItem> items;

        @Override public void setAdapter(FeedAdapter adapter) { this.adapter = adapter; }
        @Override public void showItems(ArrayList<ChatItem> items) { this.items = items; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Activity getActivity() { return null; }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
        @Override public void showDocumentPreview(Document document) { }
        @Override public void resetView() { }
        @Override public void openStoryDetail(Story story, boolean focusComments, boolean reloadOnReturn) { }
        @Override public void showTabs(ArrayList<EmptyStateInfo.CoworkerItem> tabs, int selectedTabIndex) { }
        @Override public void showStoryShare(Story story) { }
        @Override public void showVoteDialog(Story story, String name, String image) { }
        @Override public void showCategory(Category category) { }
        @Override public void showAreaTree(AutoplayStatus response) { }
        @Override public void showLoadingDialog() { }
        @Override public void openSurvey(String storyId) { }
        @Override public void showMessageDialog(String title, String message) { }
        @Override public void openProfile(String id, String name, String lastName) { }
        @Override public void showStoryViewers(Story story, ArrayList<ListItem> viewsItem) { }
        @Override public void scrollToPosition(int position) { }
        @Override public void refresh() { }
        @Override public void showStoryReactions(Story story, ArrayList<ListItem> reactions) { }
        @Override public void showStoryAction(Story story, String reactionItemIndex, boolean bottom) { }
        @Override public void errorService(HappyException exception) { }
        @Override public void showStoryMenu(Story story) { }
        @Override public void showHelpDialog(String msg) { }
        @Override public void showUser(UserSession userData) { }
        @Override public void showStoryMedia(Story story, ArrayList<ListItem> files) { }
        @Override public void showCategories(ArrayList<Category> response) { }
        @Override public void showAreaDetail(CompanyArea area) { }
        @Override public void openLink(String url) { }
        @Override public void showMenu(ArrayList<PopupItem> popupItems, View anchor) { }
        @Override public void showPopup(View anchor, String subject, String name, String link, String text) { }
        @Override public void showStoryDetails(Story story) { }
        @Override public void showStoryDialog(Story story, String action, boolean bottom) { }
        @Override public void setRefreshing(boolean refreshing) { }
        @Override public void setNewPostEnabled(boolean enabled) { }
        @Override public void openSearch(String tag, String sessionKey) { }
    }
}
