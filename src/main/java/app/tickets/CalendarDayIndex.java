/*
 * Groups CalendarDay entries by month and day so a calendar cell can fetch its entries without
 * scanning the whole list. The constructor builds the map once. An entry that spans several days
 * is added under every day from its start through its end. getDaysFor reads the map, and
 * getDayColor picks a colour from a list of entries such as one getDaysFor returns.
 */
package app.tickets;

import android.graphics.Color;

import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import strings.StringDecoder;
import app.util.DateUtils;
import app.util.Logger2;

public class CalendarDayIndex {

    private final ArrayList<CalendarDay> days;
    /**
     * The outer key joins month and year with a decoded string, and the inner key is the day of
     * month. Months use Calendar.MONTH numbering, where January is 0.
     */
    private HashMap<String, HashMap<Integer, ArrayList<CalendarDay>>> dayIndex;

    public CalendarDayIndex(ArrayList<CalendarDay> days) {
        this.days = days;
        buildIndex();
    }

    private void indexDay(CalendarDay day, Calendar cal) {
        String key = cal.get(Calendar.MONTH) + StringDecoder.decode(1689874239846272318L) + cal.get(Calendar.YEAR);
        HashMap<Integer, ArrayList<CalendarDay>> monthEvents = dayIndex.containsKey(key) ? dayIndex.get(key) : null;

        if (monthEvents == null) {
            monthEvents = new HashMap<>();
            dayIndex.put(key, monthEvents);
        }

        ArrayList<CalendarDay> events = monthEvents.containsKey(cal.get(Calendar.DAY_OF_MONTH)) ? monthEvents.get(cal.get(Calendar.DAY_OF_MONTH)) : null;

        if (events == null) {
            events = new ArrayList<>();
            monthEvents.put(cal.get(Calendar.DAY_OF_MONTH), events);
        }

        events.add(day);
    }

    private void buildIndex() {
        dayIndex = new HashMap<>();
        long start = System.currentTimeMillis();
        for (CalendarDay item : this.days) {
            // An entry whose start or end fails to parse is left out of the index.
            Calendar day = DateUtils.parseCalendar(item.getStartDate(), StringDecoder.decode(1689874450299669822L));
            Calendar endDay = DateUtils.parseCalendar(item.getEndDate(), StringDecoder.decode(1689874403055029566L));
            if (day != null && endDay != null) {
                boolean sumar = true;
                // Steps one day at a time until the start falls on the end day; if the end comes
                // before the start, only the start day is indexed.
                do {
                    indexDay(item, day);
                    if (DateUtils.isSameDay(day, endDay) || day.after(endDay)) {
                        sumar = false;
                    } else {
                        // This mutates day, which is why each entry parses its own Calendar rather
                        // than sharing one.
                        day.add(Calendar.DAY_OF_MONTH, 1);
                    }
                } while (sumar);
            }
        }
        Logger2.info(StringDecoder.decode(1689874355810389310L), StringDecoder.decode(1689874304270781758L) + (System.currentTimeMillis() - start));
    }

    /**
     * The month must be zero-based to match the keys that indexDay builds. Example: an entry from
     * 30 January to 2 February is found with (31, 0, year) and with (1, 1, year). The result is a
     * new list, and it is empty when nothing matches.
     */
    public ArrayList<CalendarDay> getDaysFor(int day, int month, int year) {
        ArrayList<CalendarDay> result = new ArrayList<>();
        String key = month + StringDecoder.decode(1689874231256337726L) + year;
        HashMap<Integer, ArrayList<CalendarDay>> monthEvents = dayIndex.get(key);

        if (monthEvents != null) {
            ArrayList<CalendarDay> dayEvents = monthEvents.get(day);
            if (dayEvents != null) {
                result.addAll(dayEvents);
            }
        }

        return result;

    }

    /**
     * Returns the parsed colour of the first entry that is not a request. An empty list, or one
     * holding only requests, gives defaultColor.
     */
    public int getDayColor(ArrayList<CalendarDay> days, int defaultColor) {
        for (CalendarDay item : days) {
            if (!item.isRequest()) {
                return Color.parseColor(item.getColor());
            }
        }
        return defaultColor;
    }

}
