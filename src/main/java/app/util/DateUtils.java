package app.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers shared by the screens. Dates without an explicit pattern are the server's
 * timestamps: SERVER_FORMAT in UTC (what formatUtc/formatNow write and parseDate(String) reads),
 * or a plain day (DAY_FORMAT, local time). Parsing returns null when the text does not parse;
 * formatting a null date gives an empty string.
 */
public class DateUtils {

    public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DAY_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "HH:mm";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    // ---- parsing ----

    private static Date parse(String value, String pattern, TimeZone zone) {
        if (TextUtils.isEmpty(value) || pattern == null) {
            return null;
        }
        try {
            // A new SimpleDateFormat is built on every call because the class is not thread-safe,
            // so a shared instance could not be used from several threads.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            if (zone != null) {
                format.setTimeZone(zone);
            }
            // parse reads from the start of the text and ignores anything after a match. The
            // formatter is lenient by default, so out-of-range fields roll over: month 13 becomes
            // January of the next year.
            return format.parse(value);
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A server timestamp (UTC), else a plain day in local time, else null.
     */
    public static Date parseDate(String value) {
        // SERVER_FORMAT must be tried first. DAY_FORMAT would also accept a full timestamp,
        // because trailing text is ignored, and would drop its time.
        Date date = parse(value, SERVER_FORMAT, TimeZone.getTimeZone("UTC"));
        // A plain day is read in local time, so it becomes local midnight, not UTC midnight.
        return date != null ? date : parse(value, DAY_FORMAT, null);
    }

    public static Date parseDate(String value, String pattern) {
        return parse(value, pattern, null);
    }

    public static Calendar parseCalendar(String value) {
        return toCalendar(parseDate(value));
    }

    public static Calendar parseCalendar(String value, String pattern) {
        return toCalendar(parseDate(value, pattern));
    }

    /**
     * Milliseconds since the epoch, or 0 when the value does not parse.
     */
    public static long parseToMillis(String value) {
        Date date = parseDate(value);
        // 0 is also the epoch itself, so callers cannot tell a failed parse from that instant.
        return date != null ? date.getTime() : 0L;
    }

    public static int parseWeekOfYear(String day) {
        return getWeekOfYear(parseDate(day));
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    public static Date dateFromUnixSeconds(long seconds) {
        // The multiplication is done in long, e.g. 90 seconds gives 90000 ms.
        return new Date(seconds * 1000L);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = toCalendar(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * First day (as set by the locale) of the given week of the year.
     */
    public static Date getWeekStart(int week, int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the fields not set below, so the result is midnight rather than the
        // current time of day.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.WEEK_OF_YEAR, week);
        // The first day of the week follows the default locale, for example Sunday in the US and
        // Monday in most of Europe.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.getTime();
    }

    /**
     * A null date gives null. The field getters below call get() on the result, so they need a
     * non-null date.
     */
    private static Calendar toCalendar(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    // ---- formatting ----

    private static String format(Date date, String pattern, Locale locale, TimeZone zone) {
        if (date == null || pattern == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        if (zone != null) {
            format.setTimeZone(zone);
        }
        return format.format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern, Locale.getDefault(), null);
    }

    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /**
     * A server timestamp shown with the locale's short date and time.
     */
    public static String formatDate(String value) {
        Date date = parseDate(value);
        // This uses the default locale and time zone, so the text shows local time.
        return date != null ? DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date) : "";
    }

    /**
     * A server timestamp shown in local time with the given pattern.
     */
    public static String formatDateString(String value, String pattern) {
        return formatDate(parseDate(value), pattern);
    }

    public static String reformatDate(String value, String fromPattern, String toPattern) {
        return formatDate(parseDate(value, fromPattern), toPattern);
    }

    /**
     * Like formatDate, with month and day names in the app's current language.
     */
    public static String formatLocalized(Date date, String pattern) {
        String language = TranslationManager.getCurrentLanguage();
        // The language is used as a bare language code with no country.
        Locale locale = TextUtils.isEmpty(language) ? Locale.getDefault() : new Locale(language);
        return format(date, pattern, locale, null);
    }

    public static String formatLocalizedDateString(String value, String pattern) {
        return formatLocalized(parseDate(value), pattern);
    }

    /**
     * style is a java.text.DateFormat style (1 LONG, 2 MEDIUM ...); a value that does not parse
     * is returned as it is.
     */
    public static String formatShortDate(String value, int style) {
        Date date = parseDate(value);
        return date != null ? DateFormat.getDateInstance(style).format(date) : value;
    }

    public static String formatUtc(Date date) {
        // Locale.US keeps the digits ASCII whatever the device locale is. UTC matches what
        // parseDate(String) expects back.
        return format(date, SERVER_FORMAT, Locale.US, TimeZone.getTimeZone("UTC"));
    }

    public static String toServerDate(Date date) {
        return formatUtc(date);
    }

    public static String formatNow() {
        return formatUtc(new Date());
    }

    public static String now() {
        return formatNow();
    }

    public static String formatFirstDayOfMonth(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // month is the zero-based Calendar month, so 0 is January and 1 is February.
        calendar.set(year, month, 1);
        return formatDate(calendar.getTime(), DAY_FORMAT);
    }

    public static String formatLastDayOfMonth(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // getActualMaximum depends on the year that was set: 28 or 29 for February, otherwise 30
        // or 31.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDate(calendar.getTime(), DAY_FORMAT);
    }

    public static String formatTime(int hour, int minute) {
        // The values are not wrapped, so hour 25 prints as "25".
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /**
     * The hour and minute of a server timestamp or of a time of day ("HH:mm[:ss]").
     */
    public static String formatTimeOfDay(String value) {
        Date date = parseDate(value);
        // A time of day falls back to TIME_FORMAT. Seconds are ignored because trailing text is
        // not parsed. The result lands on the epoch day in local time.
        return date != null ? formatDate(date, TIME_FORMAT) : formatDate(parseDate(value, TIME_FORMAT), TIME_FORMAT);
    }

    /**
     * Minutes as hours and minutes, e.g. 90 gives "01:30".
     */
    public static String formatDuration(int minutes) {
        // Hours are not capped at 24, e.g. 1500 gives "25:00".
        return formatTime(minutes / 60, minutes % 60);
    }

    /**
     * Seconds as minutes and seconds, e.g. 75 gives "01:15".
     */
    public static String formatMinutesAsTime(int seconds) {
        // Minutes are not capped at 60, e.g. 3700 gives "61:40".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * How long ago (or ahead) a server timestamp is, e.g. "5 minutes ago"; empty when it does not
     * parse.
     */
    public static String getRelativeTime(String value) {
        Date date = parseDate(value);
        if (date == null) {
            return "";
        }
        // With minute resolution, spans shorter than a minute are not shown in seconds.
        return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(),
                System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    // ---- fields and spans ----

    public static long millisBetween(Date from, Date to) {
        // The result is positive when to is later than from.
        return to.getTime() - from.getTime();
    }

    public static long millisBetween(Calendar from, Calendar to) {
        return to.getTimeInMillis() - from.getTimeInMillis();
    }

    public static float millisToDays(long millis) {
        // e.g. 36 hours of millis gives 1.5.
        return millis / (float) DAY;
    }

    public static float millisToHours(long millis) {
        return millis / (float) HOUR;
    }

    public static int getMonthsBetween(Date from, Date to) {
        Calendar start = toCalendar(from);
        Calendar end = toCalendar(to);
        // This counts month boundaries crossed, not whole months: the last day of one month to the
        // first day of the next gives 1.
        return (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
    }

    public static int getDayOfWeek(Date date) {
        return toCalendar(date).get(Calendar.DAY_OF_WEEK);
    }

    public static int getWeekOfYear(Date date) {
        return toCalendar(date).get(Calendar.WEEK_OF_YEAR);
    }

    public static int getYear(Date date) {
        return toCalendar(date).get(Calendar.YEAR);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    // ---- comparisons ----

    public static boolean isAfter(Date date, Date other) {
        return date.after(other);
    }

    public static boolean isBefore(Date date, Date other) {
        return date.before(other);
    }

    public static boolean isAfter(Calendar date, Calendar other) {
        return date.after(other);
    }

    /**
     * Server timestamps; false when either does not parse.
     */
    public static boolean isAfter(String date, String other) {
        Date first = parseDate(date);
        Date second = parseDate(other);
        return first != null && second != null && first.after(second);
    }

    public static boolean isBefore(String date, String other) {
        Date first = parseDate(date);
        Date second = parseDate(other);
        return first != null && second != null && first.before(second);
    }

    public static boolean isAfter(String date, String other, String pattern) {
        Date first = parseDate(date, pattern);
        Date second = parseDate(other, pattern);
        return first != null && second != null && first.after(second);
    }

    public static boolean isBefore(String date, String other, String pattern) {
        Date first = parseDate(date, pattern);
        Date second = parseDate(other, pattern);
        return first != null && second != null && first.before(second);
    }

    public static boolean isBetweenInclusive(Date start, Date end, Date date) {
        // Both ends count: a date equal to start or to end is inside.
        return !date.before(start) && !date.after(end);
    }

    public static boolean isNowBetween(Date start, Date end) {
        return start != null && end != null && isBetweenInclusive(start, end, new Date());
    }

    public static boolean isSameDay(Calendar date, Calendar other) {
        // YEAR together with DAY_OF_YEAR identifies a day in each calendar's own zone.
        return date.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && date.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDayOfYear(Date date, Date other) {
        return date != null && other != null && isSameDay(toCalendar(date), toCalendar(other));
    }

    /**
     * Server timestamps compared by local calendar day; false when either does not parse.
     */
    public static boolean isSameDay(String date, String other) {
        return isSameDayOfYear(parseDate(date), parseDate(other));
    }

    public static boolean isSameDay(String date, String other, String pattern) {
        return isSameDayOfYear(parseDate(date, pattern), parseDate(other, pattern));
    }

    public static boolean isSameDayOfYear(String date, String other, String pattern) {
        return isSameDay(date, other, pattern);
    }

    public static boolean isSameMinute(String date, String other, String pattern) {
        Date first = parseDate(date, pattern);
        Date second = parseDate(other, pattern);
        // Both instants are cut into whole minutes since the epoch, so 10:00:59 and 10:01:00
        // differ.
        return first != null && second != null && first.getTime() / MINUTE == second.getTime() / MINUTE;
    }

    /**
     * Texts that parse as dates are compared by day; other texts (already reduced to a day)
     * are compared as they are.
     */
    public static boolean isDifferentDay(String date, String other) {
        Date first = parseDate(date);
        Date second = parseDate(other);
        if (first == null || second == null) {
            // Texts that do not parse fall back to text equality, so two null texts count as the
            // same day.
            return !TextUtils.equals(date, other);
        }
        return !isSameDayOfYear(first, second);
    }

    public static boolean isDifferentMonth(String date, String other) {
        Calendar first = parseCalendar(date);
        Calendar second = parseCalendar(other);
        if (first == null || second == null) {
            return !TextUtils.equals(date, other);
        }
        return first.get(Calendar.YEAR) != second.get(Calendar.YEAR)
                || first.get(Calendar.MONTH) != second.get(Calendar.MONTH);
    }

    public static boolean isToday(Date date) {
        return isSameDayOfYear(date, new Date());
    }

    public static boolean isToday(String value) {
        return isToday(parseDate(value));
    }

    private static Calendar startOfToday() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY rather than HOUR, so a PM time also goes to midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static boolean isBeforeToday(String value) {
        Date date = parseDate(value);
        return date != null && date.before(startOfToday().getTime());
    }

    public static boolean isAfterEndOfToday(String value) {
        Date date = parseDate(value);
        Calendar endOfToday = startOfToday();
        // Adding a calendar day, rather than the DAY constant, reaches the next midnight even on a
        // 23- or 25-hour day.
        endOfToday.add(Calendar.DATE, 1);
        // The next midnight itself already counts as after today.
        return date != null && !date.before(endOfToday.getTime());
    }

    public static boolean isBeforeNow(String value) {
        Date date = parseDate(value);
        return date != null && date.before(new Date());
    }

    public static boolean isBeforeNow(String value, String pattern) {
        Date date = parseDate(value, pattern);
        return date != null && date.before(new Date());
    }

    public static boolean isAfterNow(String value) {
        Date date = parseDate(value);
        return date != null && date.after(new Date());
    }

    /**
     * True when the timestamp (see formatNow) is missing or not from today.
     */
    public static boolean isExpired(String value) {
        // A null or unparsable value counts as expired, because isToday(null) is false.
        return !isToday(parseDate(value));
    }

    /**
     * Birthday-style check: same month and day as today, any year.
     */
    public static boolean isSameMonthAndDay(String value) {
        Calendar calendar = parseCalendar(value);
        Calendar today = Calendar.getInstance();
        return calendar != null && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * date lies at most the given minutes before reference.
     */
    public static boolean isWithinMinutesBefore(int minutes, Date reference, Date date) {
        if (reference == null || date == null) {
            return false;
        }
        long diff = reference.getTime() - date.getTime();
        // minutes * MINUTE is computed in long. diff >= 0 rejects a date after reference, and both
        // ends of the range count.
        return diff >= 0 && diff <= minutes * MINUTE;
    }

    /**
     * Now lies at most the given minutes before date (date is that close ahead).
     */
    public static boolean isNowWithinMinutesBefore(int minutes, Date date) {
        return isWithinMinutesBefore(minutes, date, new Date());
    }

    /**
     * Now lies at most the given minutes after date (date is that close behind).
     */
    public static boolean isNowWithinMinutesAfter(int minutes, Date date) {
        return isWithinMinutesBefore(minutes, new Date(), date);
    }

    /**
     * date lies within the given days ahead of now.
     */
    public static boolean isWithinDays(int days, Date date) {
        // e.g. 2 days gives 2880 minutes. date is the reference here, so it has to be ahead of
        // now.
        return isWithinMinutesBefore(days * 24 * 60, date, new Date());
    }

    /**
     * date lies within the given days before now.
     */
    public static boolean isWithinDaysBefore(int days, Date date) {
        return isWithinMinutesBefore(days * 24 * 60, new Date(), date);
    }
}
