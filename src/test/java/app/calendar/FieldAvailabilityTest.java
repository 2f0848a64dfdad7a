package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.GenericField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Date fields: the days a date field's calendar lets the user pick, and the time slots offered
 * for a picked day (one per option open that day).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FieldAvailabilityTest {

    private static ArrayList<GenericField> options(String json) {
        // The anonymous TypeToken keeps the generic list type, which Gson needs to build
        // GenericField elements.
        return new Gson().fromJson(json, new TypeToken<ArrayList<GenericField>>() { }.getType());
    }

    @Test
    public void daysAndSlotsFollowTheOptionsRanges() {
        // Server dates are read as UTC; the days are compared in the default zone, set to UTC here.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            check();
        } finally {
            // Restored so later tests in the same JVM keep their zone.
            TimeZone.setDefault(zone);
        }
    }

    private static void check() {
        // Option x has an unparsable start; the expected days and slots show it is skipped rather
        // than thrown on.
        FieldAvailability availability = new FieldAvailability(options("["
                + "{\"id\":\"m\",\"start_date\":\"2024-03-04 09:30:00\",\"finish_date\":\"2024-03-04 12:00:00\"},"
                + "{\"id\":\"a\",\"start_date\":\"2024-03-04 16:00:00\",\"finish_date\":\"2024-03-06 18:00:00\"},"
                + "{\"id\":\"x\",\"start_date\":\"not a date\",\"finish_date\":\"2024-03-06 18:00:00\"}]"));

        // Months are zero-based, as the calendar view passes them.
        assertTrue(availability.isAvailable(4, Calendar.MARCH, 2024));
        // Option a runs to 6 March, so the 6th is open, the 7th is not, and the 3rd lies before
        // every range.
        assertTrue(availability.isAvailable(6, Calendar.MARCH, 2024));
        assertFalse(availability.isAvailable(7, Calendar.MARCH, 2024));
        assertFalse(availability.isAvailable(3, Calendar.MARCH, 2024));

        Calendar day = Calendar.getInstance();
        // Cleared so the hour fields are zero and the day starts at midnight, not at the current
        // time.
        day.clear();
        day.set(2024, Calendar.MARCH, 4);
        // One slot per option open on 4 March: m at 09:30 and a at 16:00.
        assertEquals(Arrays.asList("09:30", "16:00"),
                availability.getTimeSlots(availability.getFieldsOn(day.getTime()), day.getTime()));

        // A range that began on an earlier day is open from midnight.
        day.set(2024, Calendar.MARCH, 5);
        // Only a covers 5 March, and it began on the 4th.
        assertEquals(Arrays.asList("00:00"),
                availability.getTimeSlots(availability.getFieldsOn(day.getTime()), day.getTime()));
    }
}
