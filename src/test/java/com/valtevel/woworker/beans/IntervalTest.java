/*
 * Reads one interval from a JSON answer with Gson and checks two things computed on it: seconds
 * elapsed since the check-in time, and which incidence is selected for a check-in or a check-out.
 * Each check parses a fresh copy, so selecting an incidence on one interval leaves the others
 * unchanged.
 */
package com.valtevel.woworker.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.DateUtils;

// The models need no started app: a plain Application stands in for the manifest's.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntervalTest {

    /**
     * The incoming incidence has type 3 and the outgoing one type 1; the test expects type 3 to
     * count as a deferred date and type 1 not to.
     */
    private static final String ANSWER = "{\"id\":\"5\",\"date_in\":\"2024-03-01 08:00:00\",\"duration\":0,"
            + "\"incidence_in\":{\"id\":4,\"type\":3,\"name\":\"Forgotten\",\"comment\":\"Set later\"},"
            + "\"incidence_out\":{\"id\":6,\"type\":1,\"name\":\"Doctor\"}}";

    private static Interval read() {
        return new Gson().fromJson(ANSWER, Interval.class);
    }

    @Test
    public void elapsedSecondsRunFromTheCheckInDate() {
        Interval interval = read();

        // The given time is 30 minutes 15 seconds after the check-in time, so 30 × 60 + 15 = 1815
        // seconds.
        assertEquals(1815, interval.getElapsedSecondsFromInitDate(DateUtils.parseDate("2024-03-01 08:30:15")));
    }

    @Test
    public void aCheckInSelectsTheIncidenceOfItsSide() {
        Interval checkIn = read();
        // With both flags true the incoming incidence is selected, the same object and not a copy.
        checkIn.initSelectedIncidence(true, true);
        assertSame(checkIn.getIncidenceIn(), checkIn.getSelectedIncidence());
        assertTrue(checkIn.getSelectedIncidence().isTypeDeferredDate());

        Interval checkOut = read();
        checkOut.initSelectedIncidence(false, true);
        assertEquals(6, checkOut.getSelectedIncidence().getId());
        assertFalse(checkOut.getSelectedIncidence().isTypeDeferredDate());

        Interval notACheckIn = read();
        // With the second flag false, no incidence is selected even on the incoming side.
        notACheckIn.initSelectedIncidence(true, false);
        assertFalse(notACheckIn.existsSelectedIncidence());
    }
}
