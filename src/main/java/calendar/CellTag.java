package calendar;

import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;

/**
 * Tag of one calendar cell: the items shown on that day (stories on the events calendar, days of
 * a request on the vacations and tickets calendars) and the cell's day and month.
 */
public class CellTag {

    /**
     * The element type depends on which calendar built the tag.
     */
    private final ArrayList<?> items;
    private final int day;
    private final int month;

    public CellTag(ArrayList<?> items, int day, int month) {
        this.items = items;
        this.day = day;
        this.month = month;
    }

    /**
     * The days of a request on the vacations calendar.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<CalendarDay> getItems() {
        // The cast is unchecked, so a wrong element type only fails when an element is read as
        // CalendarDay.
        return (ArrayList<CalendarDay>) items;
    }

    /**
     * The items as they were given; each caller casts them to what its calendar holds.
     */
    public ArrayList<?> getEvents() {
        return items;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }
}
