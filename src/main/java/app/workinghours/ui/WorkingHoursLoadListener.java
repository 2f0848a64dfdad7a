/*
 * Receives replacement working-day status and refresh requests; the presenter implements it.
 */
package app.workinghours.ui;

import app.model2.WorkingDayStatus;

public interface WorkingHoursLoadListener {
    void onDataReceived(WorkingDayStatus data);

    void onRefresh();
}
