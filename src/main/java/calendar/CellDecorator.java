package calendar;

import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;

import app.util.DateUtils;

/**
 * The entries of one calendar cell and where the cell's day falls in each entry's range, which
 * gives the marker CalendarDayView draws.
 */
public class CellDecorator {

    private ArrayList<CalendarDay> days = new ArrayList<>();
    private int day;

    public ArrayList<CalendarDay> getDays() {
        return days;
    }

    public void setEvents(ArrayList<CalendarDay> events) {
        // Null becomes an empty list, so getDays never returns null.
        this.days = events != null ? events : new ArrayList<>();
    }

    /**
     * The cell's day of the month, matched against each entry's start and end.
     */
    public void setDay(int day) {
        this.day = day;
    }

    /**
     * 4 for a range of one day, 1 for the first day of a longer range, 2 for its last day, 3 for a
     * day in between (also when a date does not parse).
     */
    public int getMarkerType(CalendarDay entry) {
        final Calendar start = DateUtils.parseCalendar(entry.getStartDate());
        final Calendar end = DateUtils.parseCalendar(entry.getEndDate());
        // Dates that do not parse fall back to the in-between marker instead of failing.
        if (start == null || end == null) {
            return 3;
        }
        // Checked first, so a one-day range is never read as a start or an end.
        if (DateUtils.isSameDay(start, end)) {
            return 4;
        }
        if (start.get(Calendar.DAY_OF_MONTH) == day) {
            return 1;
        }
        if (end.get(Calendar.DAY_OF_MONTH) == day) {
            return 2;
        }
        return 3;
    }
}
