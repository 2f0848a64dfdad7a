/*
 * Tests CounterPresenterImpl with a fake CounterView built on a real, set-up Robolectric activity,
 * recording every adapter and empty-state value the presenter hands over. A helper parses answers
 * from JSON, and they go straight to showCounters. The second test instead calls load and refresh
 * after loadArguments with an empty bundle and LocalAnswers set to refuse. It then checks that
 * nothing was sent and the screen was left untouched. LocalAnswers.reset at the end restores the
 * shared state that the test changed.
 */
package app.timeoff;

import static org.junit.Assert.assertTrue;
import network.LocalAnswers;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.model2.DaysCounterResponse;

/**
 * The time-off counters of an area. The counters the server sends are listed in one adapter
 * that later answers refill, and an answer without counters shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CounterPresenterImplTest {

    /**
     * Each setAdapter and setEmptyState call is appended, so the size of each list shows how many
     * times the presenter made that call.
     */
    private static class FakeCounterScreen implements CounterView {
        /**
         * The activity is built and set up once per fake and is returned from both getActivity and
         * getContext.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<CounterAdapter> adapters = new ArrayList<>();
        final List<Boolean> emptyStates = new ArrayList<>();

        @Override public void setupViews() { }
        @Override public void setEmptyState(boolean isEmpty) { emptyStates.add(isEmpty); }
        @Override public void setAdapter(CounterAdapter adapter) { adapters.add(adapter); }
        @Override public void hideNewPostButton() { }
        @Override public void errorService(HappyException exception) { }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    /**
     * Wraps JSON array text as the list field. For example, answer("[]") gives a response with an
     * empty list.
     */
    private static DaysCounterResponse answer(String list) {
        return new Gson().fromJson("{\"list\":" + list + "}", DaysCounterResponse.class);
    }

    @Test
    public void countersAreListedInOneAdapterThatLaterAnswersRefill() {
        FakeCounterScreen screen = new FakeCounterScreen();
        CounterPresenterImpl presenter = new CounterPresenterImpl(screen);

        // Two counters, each with a date, a days value and an event, arrive in one answer.
        presenter.showCounters(answer("[{\"date\":\"2024-12-24\",\"days\":\"12\",\"event\":\"Holidays\"},"
                + "{\"date\":\"2024-06-01\",\"days\":\"3\",\"event\":\"Own days\"}]"));
        assertEquals(1, screen.adapters.size());
        // After the first answer, one adapter has been set, it holds both counters, and the empty
        // state is false.
        assertEquals(2, screen.adapters.get(0).getItemCount());
        assertEquals(Boolean.FALSE, screen.emptyStates.get(0));

        // The second, empty answer refills the same adapter. setAdapter is not called again, the
        // count drops to 0, and the second empty-state value is true.
        presenter.showCounters(answer("[]"));
        assertEquals(1, screen.adapters.size());
        assertEquals(0, screen.adapters.get(0).getItemCount());
        assertEquals(Boolean.TRUE, screen.emptyStates.get(1));
    }

    @Test
    public void withoutAreaAndCategoryNothingIsFetched() throws Exception {
        FakeCounterScreen screen = new FakeCounterScreen();
        CounterPresenterImpl presenter = new CounterPresenterImpl(screen);
        // An empty bundle supplies neither an area nor a category.
        presenter.loadArguments(new Bundle());
        // Local answers are set to refuse before load and refresh, so that nothingSent can show no
        // request was attempted.
        LocalAnswers.refuse();

        presenter.load();
        presenter.refresh();

        // Neither call reached the screen or the network.
        assertEquals(0, screen.adapters.size());
        assertEquals(0, screen.emptyStates.size());
        assertTrue(LocalAnswers.nothingSent());
        LocalAnswers.reset();
    }
}
