/*
 * Sorts CompanyArea and ExternalContent objects by priority, highest first.
 */
package app.sort;

import static com.valtevel.woworker.utils.AppUtils.parseIntOrDefault;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;

import java.util.Comparator;

public class PriorityComparator implements Comparator<Object> {
    @Override
    public int compare(Object lhs, Object rhs) {
        // Swapped arguments give descending order: priorities 5 and 2 give 2.compareTo(5),
        // negative, so 5 sorts first.
        return priorityOf(rhs).compareTo(priorityOf(lhs));
    }

    private Integer priorityOf(Object object) {
        // Any object that is not a CompanyArea is read as ExternalContent, whose text priority
        // falls back to 0 through parseIntOrDefault.
        return object instanceof CompanyArea ? ((CompanyArea) object).getPriority() : parseIntOrDefault(((ExternalContent) object).getPriority(), 0);
    }
}
