/*
 * Checks, under Robolectric with StoredValues as a shadow, that CompareDataModel hands a content
 * error to its attached view. The test resets stored values and the session, builds the model on
 * the test Application, attaches a counting view, calls onContentError once and expects exactly
 * one errorService call.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.data.StoredValues;
import app.model2.CalendarYearsResponse;
import app.model2.ComparativeCalendarResponse;
import app.model2.UserSession;

/**
 * The comparison's data: a failed content request after the session is gone is reported to the
 * screen and asks for nothing more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = StoredValues.class)
public class CompareDataModelTest {

    @Test
    public void aContentErrorWithoutSessionIsReported() throws Exception {
        // Both resets come first so no stored value or session left by an earlier test reaches the
        // model; the missing session is the premise of the test.
        StoredValues.reset();
        UserSession.clearInstance();
        Application context = RuntimeEnvironment.getApplication();
        CompareDataModel model = new CompareDataModel(context);
        FakePresenter presenter = new FakePresenter();
        // Without attach the counter could not move, since errorService on this view is the only
        // thing that raises it.
        model.attach(presenter);

        model.onContentError(new HappyException("expired"));

        // Equality rather than at-least: a duplicate report would give 2 and fail.
        assertEquals(1, presenter.errors);
    }

    /** Counts the errors the model reports. */
    private static class FakePresenter implements ActionCompareView {
        /**
         * Raised only by errorService; every other method of this view does nothing or returns
         * null.
         */
        int errors;

        @Override public void onItemsSelected(ArrayList<Object> items) { }
        @Override public void onSearchChanged(String searchTerm) { }
        @Override public String getTitle() { return null; }
        @Override public void onReportLoaded(ComparativeCalendarResponse report) { }
        @Override public void errorService(HappyException ex) { errors++; }
        @Override public void onYearsLoaded(CalendarYearsResponse yearOptions) { }
        @Override public void reloadData() { }
        @Override public void finishLoading() { }
        @Override public ArrayList<BaseData> getLegendData() { return null; }
        @Override public ComparativeCalendarResponse getReport() { return null; }
        @Override public void startLoading(String message, boolean b) { }
    }
}
