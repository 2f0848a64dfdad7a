/*
 * Tests StoryCalendarPresenter with FakeScreen, whose views come from an inflated events layout,
 * and StoryListAdapter with a counter of the rows it reports. openTheAddMenu signs in a session
 * with two areas that can create events, restores the presenter with area -9 and an events
 * category, refreshes it and clicks the add button, which fills the reveal menu. The two menu
 * tests then click one of its entries and read the area that showSelection received. The filter
 * test binds the adapter's filter row and picks the pending filter on its spinner. After each test
 * the session is cleared so no sign-in carries over.
 */
package app.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;

import app.binding.EventsFragmentBinding;
import app.model2.TestSessions;
import app.model2.UserSession;
import app.util.TestTranslations;
import calendar.CellTag;
import strings.StringDecoder;

/**
 * Adding an event: with area -9 the add button opens a menu of the creatable area and category
 * pairs; picking one opens the new-event form for that pair.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoryCalendarPresenterTest {

    /**
     * An events category of type 10 with interaction and creation enabled, shared by both areas
     * and by the restored state.
     */
    private static final String EVENTS = "{\"id\":\"7\",\"type\":10,\"interactive_enabled\":1,\"create_enabled\":1}";

    @After
    public void signOut() {
        UserSession.clearInstance();
    }

    @Test
    public void pickingAMenuChoiceOpensTheFormForThatArea() throws Exception {
        // Child 0 of the reveal menu holds its entries; entry 1 is the first choice after the
        // title.
        FakeScreen screen = openTheAddMenu();
        ((ViewGroup) screen.getRevealMenu().getChildAt(0)).getChildAt(1).performClick();

        // The first choice belongs to the first area, so showSelection receives the area named
        // Madrid.
        assertEquals("Madrid", screen.area.getName());
    }

    @Test
    public void tappingTheMenuTitleOpensNothing() throws Exception {
        FakeScreen screen = openTheAddMenu();
        // The first entry is the menu's title, whose id is -1.
        ((ViewGroup) screen.getRevealMenu().getChildAt(0)).getChildAt(0).performClick();

        // The title entry calls no showSelection, so area stays null.
        assertNull(screen.area);
    }

    @Test
    public void choosingThePendingFilterTellsTheListItHasOneRowLess() throws Exception {
        TestTranslations.useSpanish();
        // Signs in as user 5, the user the invitation below refers to.
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"5\"}", UserSession.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Story> stories = new ArrayList<>();
        // User 5 accepted (state 1) the only event, so nothing is pending.
        stories.add(new Gson().fromJson("{\"id\":\"1\",\"event_date_start\":\"2020-01-01 10:00:00\",\"invitations\":[{\"coworker\":{\"id\":\"5\"},\"state\":\"1\"}]}", Story.class));
        // An adapter over the one story, with an empty category, a presenter on a new FakeScreen
        // and the current date.
        StoryListAdapter adapter = new StoryListAdapter(activity, new Gson().fromJson("{}", Category.class), stories, new StoryCalendarPresenter(new FakeScreen()), Calendar.getInstance());
        // Counts the rows as a RecyclerView does, from what the adapter notifies.
        int[] rows = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { rows[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { rows[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { rows[0] -= count; }
        });
        // Creates and binds the holder for position 0, the filter row, so its spinner gets its
        // listener.
        RecyclerView.ViewHolder filter = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(filter, 0);

        // The filter's options are all, pending and declined.
        Spinner spinner = filter.itemView.findViewById(R.id.spinner);
        // Calls the listener directly with position 1, the pending option; with no pending event
        // one row goes, leaving 3.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);

        // The filter, the calendar and the footer.
        assertEquals(3, rows[0]);
    }

    /** Signs in with two areas that can create events and opens the add button's menu for area -9. */
    private static FakeScreen openTheAddMenu() throws Exception {
        TestTranslations.useSpanish();
        // Both areas have interaction enabled and the events category, so the menu lists one
        // choice per area.
        TestSessions.signIn(new Gson().fromJson("{\"config\":{\"interactive_enabled\":1},\"company\":{\"areas\":["
                + "{\"name\":\"Madrid\",\"interactive_enabled\":1,\"categories\":[" + EVENTS + "]},"
                + "{\"name\":\"Sevilla\",\"interactive_enabled\":1,\"categories\":[" + EVENTS + "]}]}}", UserSession.class));
        FakeScreen screen = new FakeScreen();
        StoryCalendarPresenter presenter = new StoryCalendarPresenter(screen);
        Bundle state = new Bundle();
        // Puts the area with id -9 and the events category under the decoded keys, as a saved
        // state would hold them.
        state.putSerializable(StringDecoder.decode(1689739837434678590L), new Gson().fromJson("{\"id\":\"-9\",\"interactive_enabled\":1}", CompanyArea.class));
        state.putSerializable(StringDecoder.decode(1689739815959842110L), new Gson().fromJson(EVENTS, Category.class));
        presenter.restoreState(state);
        // refresh runs after restoreState so it works from the restored area and category.
        presenter.refresh();

        // With area -9 the add button fills and opens the reveal menu of creatable pairs.
        screen.getFab().performClick();
        return screen;
    }

    private static class FakeScreen implements FabStoryView {
        /**
         * The layout is inflated with the app theme around the application context, since its
         * material views need a theme; newEvent and fabMenu serve as the add button and the menu.
         */
        final EventsFragmentBinding binding = EventsFragmentBinding.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), null, false);
        /**
         * The area that showSelection received last; null until a choice is picked.
         */
        CompanyArea area;

        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
        @Override public FloatingActionButton getFab() { return binding.newEvent; }
        @Override public FABRevealMenu getRevealMenu() { return binding.fabMenu; }
        @Override public void hideMenu() { }
        @Override public void setSortMode(CellTag sortMode) { }
        @Override public int findPosition(String id) { return 0; }
        @Override public void showDateRange(String startText, String endText, String message) { }
        @Override public void showEventSummary(String dateText, String titleText, int iconRes, int bgRes, String infoText) { }
        @Override public void errorService(HappyException e) { }
        @Override public void showFilters(CompanyArea area, Category category) { }
        @Override public void showSelection(CompanyArea area, Category category) { this.area = area; }
        @Override public void showConfirm(String message, DialogInterface.OnClickListener onClickListener) { }
        @Override public void showBadge(int itemSize) { }
        @Override public void showCalendar(ArrayList<Story> stories, Calendar selectedDate) { }
    }
}
