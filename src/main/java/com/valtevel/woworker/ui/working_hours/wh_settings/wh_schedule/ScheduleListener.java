/*
 * Callbacks the repository uses to hand results back to the presenter: a new configuration, a
 * toggled day, errors, and the start and end of each loading phase.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface ScheduleListener {

    void reloadSchedule();

    void onConfigChanged(WorkingHoursConfig config);

    void onDayToggled(WorkingHoursConfig config, int weekday, boolean enabled);

    boolean isModified();

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean showContent);
}
