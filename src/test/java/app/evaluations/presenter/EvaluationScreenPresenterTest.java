/*
 * Feeds EvaluationScreenPresenter.showCounts a search answer and checks what it hands to a fake
 * screen. The screen gets either a GroupedListView through showFilter after hideEmptyState, or
 * showEmptyState alone. Section titles come from translations put in place in setUp and removed in
 * tearDown. The list's adapter is then read directly, and a child click goes through it to start
 * the profile screen on the search activity, where Robolectric records it.
 */
package app.evaluations.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListAdapter;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model2.WallContent;
import app.search.ui.GroupedExpandableAdapter;
import app.search.ui.GroupedListView;
import app.search.ui.MultimediaGridView;
import app.util.TestTranslations;
import strings.StringDecoder;

/**
 * General search: the answer to a query is shown as one section per kind of result that has
 * any (people before documents), an answer with nothing in it shows the empty state, and a tapped
 * person opens that person's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EvaluationScreenPresenterTest {

    /**
     * Shared with FakeScreen, which returns it as both activity and context, so the started
     * profile Intent is recorded on this activity.
     */
    private GeneralSearchActivity activity;

    @Before
    public void setUp() throws Exception {
        TestTranslations.useSpanish();
        // Section labels are translations of hidden keys: give the people and documents sections
        // distinct names.
        JSONObject strings = new JSONObject();
        // The two keys are decoded at run time; the values only need to differ so the order of the
        // groups can be checked.
        strings.put(StringDecoder.decode(1689913259624156478L), "Personas");
        strings.put(StringDecoder.decode(1689913031990889790L), "Documentos");
        TestTranslations.useTexts(strings);
        // Attached but not created: the grouped list needs the search screen as its context.
        activity = Robolectric.buildActivity(GeneralSearchActivity.class).get();
    }

    @After
    public void tearDown() throws Exception {
        // Passing null removes the injected texts so later tests see none of these labels.
        TestTranslations.useTexts(null);
    }

    @Test
    public void answerIsGroupedIntoSectionsAndAPersonOpensTheProfile() {
        FakeScreen screen = new FakeScreen();
        EvaluationScreenPresenter presenter = new EvaluationScreenPresenter(screen);

        // Documents come first in the JSON, yet the people section is expected first, so the order
        // comes from the presenter and not from the answer.
        presenter.showCounts(new Gson().fromJson("{\"documents\":[{\"id\":\"d1\",\"name\":\"Plan\"}],"
                + "\"members\":[{\"id\":\"7\",\"name\":\"Ana\"},{\"id\":\"8\",\"name\":\"Luis\"}]}", WallContent.class));

        assertTrue(screen.emptyHidden);
        assertNotNull(screen.list);
        ExpandableListAdapter adapter = screen.list.getExpandableListAdapter();
        // Two sections, because only members and documents have any entries in this answer.
        assertEquals(2, adapter.getGroupCount());
        assertEquals("Personas", adapter.getGroup(0));
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals("Documentos", adapter.getGroup(1));
        assertEquals(1, adapter.getChildrenCount(1));

        // Child 1 of group 0 is Luis, the second member, whose id is 8.
        Coworker luis = (Coworker) adapter.getChild(0, 1);
        ((GroupedExpandableAdapter) adapter).handleChildClick(0, luis);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());
        // The extra's key is hidden, so every extra is checked for the value 8 instead of reading
        // one key.
        assertTrue(opened.getExtras().keySet().stream()
                .anyMatch(k -> "8".equals(String.valueOf(opened.getExtras().get(k)))));
    }

    @Test
    public void anAnswerWithNoResultsShowsTheEmptyState() {
        FakeScreen screen = new FakeScreen();
        EvaluationScreenPresenter presenter = new EvaluationScreenPresenter(screen);

        // An empty WallContent gives the empty state, and showFilter is never called, so no list
        // is kept.
        presenter.showCounts(new WallContent());

        assertTrue(screen.empty);
        assertNull(screen.list);
    }

    /**
     * Non-static so getActivity and getContext can return the test's activity field.
     */
    private class FakeScreen implements EvaluationScreen {
        GroupedListView list;
        boolean emptyHidden;
        boolean empty;

        @Override public void errorService(HappyException e) { }
        @Override public void onNameChanged(String str) { }
        @Override public void openPicker(MultimediaGridView view) { }
        @Override public void refreshCounts() { }
        @Override public void showEmptyState() { empty = true; }
        @Override public void showFilter(GroupedListView view) { list = view; }
        @Override public void hideEmptyState() { emptyHidden = true; }
        @Override public void showSearchBar() { }
        @Override public void setIcon(int i) { }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
