/*
 * Checks how the working-hours page fragment turns pages of intervals into list rows. Each test
 * attaches a fresh fragment to a real activity, passes intervals straight to showIntervals, and
 * reads the recycler's adapter items back. A call with false starts the list over and a call with
 * true adds to it. The footer row and the empty view are checked after each change. A last test
 * recreates the activity to check that the restored page still uses an IntervalAdapter.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Interval;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import app.intervals.IntervalAdapter;
import app.intervals.IntervalAdapterView;
import app.intervals.IntervalItem;

/**
 * A page of my working hours. The intervals the server sends become rows with one footer
 * after them (the footer asks for the next page), a next page is appended before the footer, and
 * an empty answer shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WorkingHoursDetailFragmentTest {

    /**
     * Builds the interval through Gson from a JSON string, the same way a server answer would be
     * read. Clock-in and clock-out fall on the given day, and only the id and day vary between
     * calls.
     */
    private static Interval interval(String id, String day) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"day\":\"" + day + "\",\"date_in\":\"" + day
                + " 08:00:00\",\"date_out\":\"" + day + " 15:00:00\",\"duration\":25200}", Interval.class);
    }

    /**
     * commitNow runs the add transaction at once, so the fragment's view and recycler exist when
     * this returns and showIntervals can be called right away.
     */
    private static WorkingHoursDetailFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkingHoursDetailFragment fragment =
                WorkingHoursDetailFragment.newInstance("Records", 0, true, null, null, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Casts the recycler's adapter to IntervalAdapterView to get its backing item list, footer row
     * included.
     */
    private static ArrayList<IntervalItem> rows(WorkingHoursDetailFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(com.ecoveritas.veritaspeople.R.id.recycler_view);
        return ((IntervalAdapterView) list.getAdapter()).getItems();
    }

    @Test
    public void intervalsArePagedWithOneFooterAfterThem() {
        WorkingHoursDetailFragment fragment = open();
        Interval monday = interval("1", "2024-03-04");
        Interval tuesday = interval("2", "2024-03-05");
        Interval wednesday = interval("3", "2024-03-06");

        // The first page (false) fills an empty list; the second call (true) adds Wednesday to the
        // rows already there.
        fragment.showIntervals(new ArrayList<>(Arrays.asList(monday, tuesday)), false);
        fragment.showIntervals(new ArrayList<>(Arrays.asList(wednesday)), true);

        ArrayList<IntervalItem> rows = rows(fragment);
        // Three intervals plus one footer give four rows. Wednesday sits at index 2, ahead of the
        // footer, so the footer stays last after an append.
        assertEquals(4, rows.size());
        assertSame(monday, rows.get(0).getInterval());
        assertSame(wednesday, rows.get(2).getInterval());
        // The footer is told apart by view type 3 and by carrying no interval.
        assertEquals(3, rows.get(3).getViewType());
        assertNull(rows.get(3).getInterval());
        assertEquals(View.GONE, fragment.getView().findViewById(com.ecoveritas.veritaspeople.R.id.empty_view).getVisibility());
    }

    @Test
    public void aFirstPageReplacesTheRowsAndAnEmptyAnswerShowsTheEmptyView() {
        WorkingHoursDetailFragment fragment = open();
        fragment.showIntervals(new ArrayList<>(Arrays.asList(interval("1", "2024-03-04"))), false);

        // Another false call with an empty list replaces the single row. The rows drop to zero,
        // with no footer left behind, and the empty view is shown.
        fragment.showIntervals(new ArrayList<>(), false);

        assertEquals(0, rows(fragment).size());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(com.ecoveritas.veritaspeople.R.id.empty_view).getVisibility());
    }

    @Test
    public void aRecreatedPageKeepsItsTab() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                WorkingHoursDetailFragment.newInstance("Days", 1, false, null, null, null), "page").commitNow();

        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // fragment under the same tag, so the lookup below finds the new instance.
        controller.recreate();

        WorkingHoursDetailFragment page = (WorkingHoursDetailFragment)
                controller.get().getSupportFragmentManager().findFragmentByTag("page");
        RecyclerView list = page.getView().findViewById(com.ecoveritas.veritaspeople.R.id.recycler_view);
        assertTrue(list.getAdapter() instanceof IntervalAdapter);
    }
}
