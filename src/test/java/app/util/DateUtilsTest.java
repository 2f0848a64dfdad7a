/*
 * Checks the static DateUtils helpers directly. Most checks use fixed server-style text, so their
 * results do not depend on the device time zone. Relative time and the minute windows use dates
 * built from the current clock, and the relative-time check expects English wording.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The date rules the screens rely on: server timestamps are UTC and round-trip through
 * formatUtc/parseDate, text that does not parse gives null or "", comparisons and time windows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateUtilsTest {

    @Test
    public void serverTimestampsAreUtcAndRoundTrip() {
        Date date = DateUtils.parseDate("2024-03-05 10:15:30");
        // 1709633730000 ms is 2024-03-05 10:15:30 in UTC (64 whole days of 86400 s after
        // 1704067200, plus 36930 s), so the text is read as UTC.
        assertEquals(1709633730000L, date.getTime());
        assertEquals("2024-03-05 10:15:30", DateUtils.formatUtc(date));
        // A plain day is read too; anything else does not parse.
        assertEquals("05/03/2024", DateUtils.formatDate(DateUtils.parseDate("2024-03-05"), "dd/MM/yyyy"));
        // Unparseable text gives null from parseDate but an empty string from formatDateString.
        assertNull(DateUtils.parseDate("not a date"));
        assertEquals("", DateUtils.formatDateString("not a date", "dd/MM/yyyy"));
    }

    @Test
    public void reformatDateChangesThePattern() {
        // Text that matches the source pattern is rewritten. Text with dashes instead of slashes
        // does not match and gives an empty string.
        assertEquals("2024-12-31", DateUtils.reformatDate("31/12/2024", "dd/MM/yyyy", "yyyy-MM-dd"));
        assertEquals("", DateUtils.reformatDate("31-12-2024", "dd/MM/yyyy", "yyyy-MM-dd"));
    }

    @Test
    public void comparisonsOfServerTextNeedBothDatesToParse() {
        // isAfter is strict: one second later counts as after, and the same instant does not.
        assertTrue(DateUtils.isAfter("2024-03-05 10:15:31", "2024-03-05 10:15:30"));
        assertFalse(DateUtils.isAfter("2024-03-05 10:15:30", "2024-03-05 10:15:30"));
        assertTrue(DateUtils.isBefore("2024-03-04 23:59:59", "2024-03-05 00:00:00"));
        // An empty second date cannot be parsed, so the comparison returns false without throwing.
        assertFalse(DateUtils.isAfter(DateUtils.formatNow(), ""));
        // The three-argument form parses both dates with the given pattern.
        assertTrue(DateUtils.isAfter("02/01/2024", "01/01/2024", "dd/MM/yyyy"));
    }

    @Test
    public void relativeTimeOfAServerTimestamp() {
        // The timestamp is built with formatUtc so it has the server format, then read back
        // relative to now.
        String fiveMinutesAgo = DateUtils.formatUtc(new Date(System.currentTimeMillis() - 5 * 60 * 1000L));
        assertEquals("5 minutes ago", DateUtils.getRelativeTime(fiveMinutesAgo));
        // A null input gives an empty string.
        assertEquals("", DateUtils.getRelativeTime(null));
    }

    @Test
    public void minuteWindowsAroundNow() {
        Date inThreeMinutes = new Date(System.currentTimeMillis() + 3 * 60 * 1000L);
        // A date three minutes ahead falls inside a 5-minute window before it but not a 2-minute
        // one, and it is not in the window after it.
        assertTrue(DateUtils.isNowWithinMinutesBefore(5, inThreeMinutes));
        assertFalse(DateUtils.isNowWithinMinutesBefore(2, inThreeMinutes));
        assertFalse(DateUtils.isNowWithinMinutesAfter(5, inThreeMinutes));
        Date threeMinutesAgo = new Date(System.currentTimeMillis() - 3 * 60 * 1000L);
        // A date three minutes past falls inside a 5-minute window after it.
        assertTrue(DateUtils.isNowWithinMinutesAfter(5, threeMinutesAgo));
    }

    @Test
    public void spansAndExpiry() {
        Date start = DateUtils.parseDate("2024-03-05 00:00:00");
        Date end = DateUtils.parseDate("2024-03-06 12:00:00");
        // Midnight to noon the next day is 36 hours, and 36 / 24 = 1.5 days.
        assertEquals(1.5f, DateUtils.millisToDays(DateUtils.millisBetween(start, end)), 0.0001f);
        // A timestamp written today has not expired; a missing one has.
        assertFalse(DateUtils.isExpired(DateUtils.now()));
        assertTrue(DateUtils.isExpired(null));
    }
}
