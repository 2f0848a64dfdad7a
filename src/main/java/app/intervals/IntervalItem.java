/*
 * Pairs an Interval with the view type that selects its row layout; in IntervalAdapter, type 3
 * makes a footer row.
 */
package app.intervals;

import com.valtevel.woworker.beans.Interval;

public class IntervalItem {
    private Interval interval;
    private int viewType;

    public IntervalItem(Interval interval, int viewType) {
        this.interval = interval;
        this.viewType = viewType;
    }

    public Interval getInterval() {
        return interval;
    }

    public int getViewType() {
        return viewType;
    }
}
