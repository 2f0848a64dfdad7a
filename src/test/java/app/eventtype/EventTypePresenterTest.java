package app.eventtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import app.tabs.FeedView;
import app.util.TranslationManager;

/**
 * Picking the type of a new event. The types load into the list, typing filters them,
 * tapping a row hands that type back, a type chosen before stays listed, and typing in an area
 * without types lists nothing. (The notice for an empty answer reads a translation, whose store is
 * an asset with a hidden name: its text is not checked here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventTypePresenterTest {

    /**
     * Stands in for the picker screen. A type handed back by a tap lands in added.
     */
    private static class FakeSelector implements FeedView {
        /**
         * A real, set-up activity, so the RecyclerView and its row views have a context to inflate
         * in.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RecyclerView recyclerView = new RecyclerView(activity);
        final ArrayList<Object> added = new ArrayList<>();
        String dialog;

        @Override public void showDialog(String title, boolean iso) { dialog = title; }
        @Override public void addItem(Object item) { added.add(item); }
        @Override public RecyclerView getRecyclerView() { return recyclerView; }
        @Override public void errorService(HappyException error) { }
        @Override public void setRefreshing(boolean b) { }
        @Override public void showToast(String text) { }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    private FakeSelector view;
    private EventTypePresenter presenter;

    private static EventType type(String id, String title) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"title\":\"" + title + "\"}", EventType.class);
    }

    private static ArrayList<EventType> types(EventType... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Reads the adapter the presenter put on the RecyclerView, so it reflects the list after any
     * filtering.
     */
    @SuppressWarnings("unchecked")
    private ArrayList<EventType> shown() {
        return ((EventTypeAdapter) view.recyclerView.getAdapter()).getItems();
    }

    @Before
    public void setUp() {
        // The app's start loads the translations from an asset with a hidden name; here the
        // manager runs without them and returns its placeholder text.
        TranslationManager.instance = new TranslationManager(org.robolectric.RuntimeEnvironment.getApplication());
        try {
            // The first lookup sets the language and then stores it in that database, which
            // throws here; the language stays set for the lookups the presenter makes.
            TranslationManager.getTranslation("");
        } catch (RuntimeException expected) {
        }
        view = new FakeSelector();
        presenter = new EventTypePresenter(view);
    }

    @Test
    public void typesAreListedFilteredAndATappedRowIsChosen() {
        EventType party = type("1", "Party");
        EventType course = type("2", "Training course");
        presenter.showItems(types(party, course, type("3", "Meeting")));
        assertEquals(3, shown().size());

        // The filter ignores case: "COURSE" matches "Training course" and neither of the other two
        // titles.
        presenter.showMessage("COURSE", false);
        assertEquals(Arrays.asList(course), shown());

        EventTypeAdapter adapter = (EventTypeAdapter) view.recyclerView.getAdapter();
        // The row is built by hand and tagged with the type. The click is expected to hand back
        // whatever type the row is tagged with.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(view.activity), 0);
        row.itemView.setTag(course);
        row.itemView.performClick();
        assertEquals(Arrays.asList((Object) course), view.added);
    }

    @Test
    public void aSingleMatchIsChosenAtOnceOnlyWhenAskedTo() {
        EventType only = type("7", "Outing");
        presenter.showItems(types(only));

        // Text that matches nothing, with the flag off: nothing is chosen and the list is left
        // empty.
        presenter.showMessage("zzz", false);
        assertTrue(view.added.isEmpty());
        assertTrue(shown().isEmpty());

        // Reloaded because the filter above emptied the list.
        presenter.showItems(types(only));
        // Empty text keeps the single type listed, and the true flag chooses it at once.
        presenter.showMessage("", true);
        assertEquals(Arrays.asList((Object) only), view.added);
    }

    @Test
    public void typingInAnAreaWithoutTypesListsNothing() {
        // An area with no types: filtering must still give an empty list and choose nothing.
        presenter.showItems(types());

        presenter.showMessage("party", false);
        assertTrue(shown().isEmpty());
        assertTrue(view.added.isEmpty());
    }

    @Test
    public void theTypeChosenBeforeStaysFirstInTheList() {
        EventType chosen = type("9", "Old type");
        Bundle args = new Bundle();
        // The earlier choice is stored under both keys, so the presenter finds it whichever key it
        // reads.
        for (String key : new String[]{
                strings.StringDecoder.decode(1689745266273340734L),
                strings.StringDecoder.decode(1689745219028700478L)}) {
            args.putSerializable(key, chosen);
        }
        presenter.bindArguments(args);

        presenter.showItems(types(type("1", "Party")));
        // The earlier choice sits ahead of the loaded types: 1 loaded + 1 kept = 2 rows.
        assertSame(chosen, shown().get(0));
        assertEquals(2, shown().size());
    }
}
