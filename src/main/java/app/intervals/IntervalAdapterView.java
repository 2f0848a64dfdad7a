/*
 * Operations a screen uses to feed the interval list: append data, toggle loading, set the footer
 * action, and read or clear the rows.
 */
package app.intervals;

import android.view.View;

import com.valtevel.woworker.beans.Interval;

import app.model2.WorkingDayStatus;

import java.util.ArrayList;

public interface IntervalAdapterView {
    void setLoading(boolean loading);

    ArrayList<IntervalItem> getItems();

    Interval getLastInterval();

    void clear();

    void setData(WorkingDayStatus workingDayStatus, ArrayList<IntervalItem> items);

    void setFooterClickListener(View.OnClickListener clickListener);
}
