package app.calendar;

import com.valtevel.woworker.beans.GenericField;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.util.DateUtils;

/**
 * Days and time slots open for a date field: each option is one slot, open from its start date to
 * its finish date.
 */
public class FieldAvailability {

    private final ArrayList<GenericField> options;

    public FieldAvailability(ArrayList<GenericField> options) {
        // The list is kept, not copied, so later changes to it show in every check.
        this.options = options;
    }

    /**
     * True when some option covers the day; the month is zero-based, as Calendar.MONTH.
     */
    public boolean isAvailable(int day, int month, int year) {
        final Calendar calendar = Calendar.getInstance();
        // clear drops the current time and every other field, so the date is midnight of the given
        // day. Calendar is lenient by default, so day 32 of month 0 becomes 1 February.
        calendar.clear();
        calendar.set(year, month, day);
        return !getFieldsOn(calendar.getTime()).isEmpty();
    }

    /**
     * Options whose range, taken by whole days, holds the given date. Options whose dates do not
     * parse are left out.
     */
    public ArrayList<GenericField> getFieldsOn(Date date) {
        final ArrayList<GenericField> fields = new ArrayList<>();
        // Days are compared rather than instants, so an option ending at 09:00 still covers all of
        // that day.
        final long day = dayOf(date);
        for (GenericField option : options) {
            final Date start = DateUtils.parseDate(option.getStartDate());
            final Date finish = DateUtils.parseDate(option.getFinishDate());
            if (start != null && finish != null && dayOf(start) <= day && day <= dayOf(finish)) {
                fields.add(option);
            }
        }
        return fields;
    }

    /**
     * One slot per option, its start time as hour and minute; when the option starts on an earlier
     * day the slot starts at midnight.
     */
    public ArrayList<String> getTimeSlots(ArrayList<GenericField> fields, Date date) {
        final ArrayList<String> slots = new ArrayList<>();
        for (GenericField field : fields) {
            final Calendar start = DateUtils.parseCalendar(field.getStartDate());
            if (start == null) {
                continue;
            }
            // An option that runs on from an earlier day opens at 00:00 on this one.
            final String slot = dayOf(start.getTime()) < dayOf(date) ? DateUtils.formatTime(0, 0)
                    : DateUtils.formatTime(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
            // Equal start times give a single slot, kept in the order first seen.
            if (!slots.contains(slot)) {
                slots.add(slot);
            }
        }
        return slots;
    }

    private static long dayOf(Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // 5 February 2024 gives 2024036. Day of year is at most 366, so these numbers order the
        // same way the days do, in the default time zone.
        return calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
