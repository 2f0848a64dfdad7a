package app.story.util;

import com.valtevel.woworker.beans.Story;

import java.util.Comparator;

import strings.StringDecoder;

/**
 * Orders stories by the year, month and day of their event start date. Elements must be Story
 * objects, or the cast throws.
 */
public class StoryDateComparator implements Comparator<Object> {

    /**
     * Returns the value between the second and third separators first, then the one between the
     * first and second, then the one before the first. All must parse as integers, or
     * NumberFormatException is thrown.
     */
    private Integer[] parseDateParts(Object object) {
        Story story = (Story) object;
        Integer[] parts = new Integer[3];
        int monthFrom = story.getEventDateStart().indexOf(StringDecoder.decode(1689732548875177278L)) + 1;
        int monthTo = story.getEventDateStart().indexOf(StringDecoder.decode(1689732540285242686L), monthFrom) + 1;
        int dayTo = story.getEventDateStart().indexOf(StringDecoder.decode(1689732531695308094L), monthTo);
        parts[0] = Integer.parseInt(story.getEventDateStart().substring(monthTo, dayTo));
        parts[1] = Integer.parseInt(story.getEventDateStart().substring(monthFrom, monthTo - 1));
        parts[2] = Integer.parseInt(story.getEventDateStart().substring(0, monthFrom - 1));
        return parts;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        Integer[] dateFrom = parseDateParts(lhs);
        Integer[] dateTo = parseDateParts(rhs);

        // Orders by the year first, then by the second part, then by the first part.
        if (!dateFrom[2].equals(dateTo[2])) {
            return dateFrom[2] < dateTo[2] ? -1 : 1;
        }
        if (dateFrom[1] < dateTo[1] || (dateFrom[1].equals(dateTo[1]) && dateFrom[0] < dateTo[0])) {
            return -1;
        } else if (dateFrom[0].equals(dateTo[0]) && dateFrom[1].equals(dateTo[1])) {
            return 0;
        } else {
            return 1;
        }
    }
}
