/*
 * Lets the repository report loaded working-day status, service errors and loading start and end
 * back to the presenter.
 */
package app.workinghours.ui;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.WorkingDayStatus;

interface WorkingHoursDataListener {
    void onDataLoaded(WorkingDayStatus workingHours);

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean preload);
}
