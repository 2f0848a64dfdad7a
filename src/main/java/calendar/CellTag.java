package calendar;

import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;

/**
 * Tag of one calendar cell: the items shown on that day (stories on the events calendar, days of
 * a request on the vacations and tickets calendars) and the two numbers the cell was built with.
 */
public class CellTag {

    private final ArrayList<?> items;
    private final int month;
    private final int year;

    public CellTag(ArrayList<?> items, int month, int year) {
        this.items = items;
        this.month = month;
        this.year = year;
    }

    /**
     * The days of a request on the vacations calendar.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<CalendarDay> getItems() {
        // Unchecked cast: a wrong element type fails only when an element is read.
        return (ArrayList<CalendarDay>) items;
    }

    /**
     * The items as they were given; each caller casts them to what its calendar holds.
     */
    public ArrayList<?> getEvents() {
        return items;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    /**
     * Returns the same value as getMonth.
     */
    public int getFirst() {
        return month;
    }

    /**
     * Returns the same value as getYear.
     */
    public int getLast() {
        return year;
    }
}
