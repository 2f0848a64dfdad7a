/*
 * Checks ActionComparePresenter with a recording ActionCompareScreen whose month and year controls
 * are real Spinners. monthOfAction builds an intent with no ticket, and the constructor reads it
 * to set the header, mode and colour. onYearsLoaded is then fed Gson-parsed CalendarYearsResponse
 * objects, and the tests read back the adapters and selections the presenter put on the spinners.
 * The last test stores an unreadable cached search under the key the search is expected to use and
 * checks that no report comes out of it.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.data.StoredValues;
import app.filter.CategoryFilterView;
import app.model2.CalendarYearsResponse;
import app.model2.TestSessions;
import app.model2.UserSession;
import app.util.TestTranslations;
import network.LocalAnswers;
import strings.StringDecoder;

/**
 * Comparing the team's vacations for a month: opened without a ticket the screen compares a
 * month under a header of its own; the month and year pickers offer the twelve months (on the
 * current one) and the years the server lists (on the current one), or only the current month and
 * year when the server lists none. The extras' names are hidden strings: the intent is built from
 * the same constants the presenter reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionComparePresenterTest {

    /**
     * Each test starts with the Spanish translations loaded.
     */
    @Before
    public void setUp() throws Exception {
        TestTranslations.useSpanish();
    }

    /**
     * Three extras under decoded names: the colour 0xFF00838F, the text "Team" and the string "7".
     * The test expects the colour back through setTextColor.
     */
    private static Intent monthOfAction() {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(1689887305136786750L), 0xFF00838F);
        intent.putExtra(StringDecoder.decode(1689887184877702462L), "Team");
        intent.putExtra(StringDecoder.decode(1689887141928029502L), "7");
        return intent;
    }

    /**
     * Parses the years answer, whose calendar_years holds years as strings.
     */
    private static CalendarYearsResponse years(String json) {
        return new Gson().fromJson(json, CalendarYearsResponse.class);
    }

    @Test
    public void monthComparisonOffersTheListedYearsOnTheCurrentMonth() {
        FakeScreen screen = new FakeScreen();
        ActionComparePresenter presenter = new ActionComparePresenter(screen, monthOfAction());

        // Mode 2 is what the test expects for a month comparison opened without a ticket.
        assertEquals(2, screen.mode);
        assertEquals(0xFF00838F, screen.color);
        assertNotNull(screen.header);

        // The current year is put in the list so that the year spinner can select it; 2020 makes a
        // second entry.
        String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        presenter.onYearsLoaded(years("{\"calendar_years\":[\"2020\",\"" + thisYear + "\"]}"));

        assertEquals(12, screen.month.getAdapter().getCount());
        // Calendar.MONTH counts from 0 for January, so it matches the spinner position of the
        // current month among the twelve.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), screen.month.getSelectedItemPosition());
        assertEquals(2, screen.year.getAdapter().getCount());
        assertEquals(thisYear, screen.year.getSelectedItem());
    }

    @Test
    public void noListedYearsLeavesOnlyTheCurrentMonthAndYear() {
        FakeScreen screen = new FakeScreen();
        ActionComparePresenter presenter = new ActionComparePresenter(screen, monthOfAction());

        // With no years listed, both spinners are expected to hold a single entry: the current
        // month and the current year.
        presenter.onYearsLoaded(years("{\"calendar_years\":[]}"));

        assertEquals(1, screen.month.getAdapter().getCount());
        assertEquals(1, screen.year.getAdapter().getCount());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), screen.year.getSelectedItem());
    }

    @Test
    @Config(shadows = StoredValues.class)
    public void anUnreadableCachedSearchIsLeftAside() throws Exception {
        StoredValues.reset();
        // Network requests are answered with a refusal, so the only data the search can find is
        // the cached value.
        LocalAnswers.refuse();
        try {
            TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"session_id\":\"s-1\"}", UserSession.class));
            FakeScreen screen = new FakeScreen();
            ActionComparePresenter presenter = new ActionComparePresenter(screen, monthOfAction());
            // The key is built from the user id "42", a decoded constant and the search text
            // "Ana". The test expects these to be the same parts the search uses, so its lookup
            // finds "not json".
            EncryptedKeyValueDb.getInstance(screen.activity).putValue(
                    MessageFormatter.formatRequestKey("42", StringDecoder.decode(1689887622964366654L), "Ana"), "not json");

            presenter.onSearchChanged("Ana");

            // The unreadable cached value should give no report, and the search should not throw.
            assertNull(presenter.getReport());
        } finally {
            // Cleared in finally so a failed assertion does not leave the session or refusal
            // behind for later tests.
            UserSession.clearInstance();
            LocalAnswers.reset();
        }
    }

    /** Records what the presenter shows. */
    private static class FakeScreen implements ActionCompareScreen {
        /**
         * The Spinners are created on this unstarted activity so the presenter can set adapters
         * and selections that the test reads back.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        final Spinner month = new Spinner(activity);
        final Spinner year = new Spinner(activity);
        String header;
        /**
         * mode and color default to 0, so the asserted values show that showHeader and
         * setTextColor were called.
         */
        int mode;
        int color;

        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
        @Override public void showHeader(String header, int mode) { this.header = header; this.mode = mode; }
        @Override public void setTextColor(int color) { this.color = color; }
        /**
         * The recycler view, container and bottom sheet are null; the tests rely on the paths they
         * drive not touching them.
         */
        @Override public RecyclerView getRecyclerView() { return null; }
        @Override public void errorService(HappyException ex) { }
        @Override public void showList() { }
        @Override public void showEmptyView() { }
        @Override public void showSelection(ArrayList<Object> items) { }
        @Override public Spinner getMonthSpinner() { return month; }
        @Override public void resetSpinners() { }
        @Override public Spinner getYearSpinner() { return year; }
        @Override public void refreshMenu() { }
        @Override public LinearLayout getContainer() { return null; }
        @Override public CategoryFilterView getBottomSheet() { return null; }
    }
}
