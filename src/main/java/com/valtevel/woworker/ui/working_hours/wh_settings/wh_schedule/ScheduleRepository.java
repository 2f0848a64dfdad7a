/*
 * Operations the presenter calls on its data source. Server requests load the schedule, delete a
 * timeslot, save timeslots or toggle a day, and their results arrive later through the registered
 * ScheduleListener. The configuration can also be read and written locally.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import android.app.AlertDialog;

import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WorkingHoursConfig;

import java.util.ArrayList;

interface ScheduleRepository {

    void loadSchedule();

    void deleteTimeslot(int id);

    void saveTimeslots(ArrayList<Timeslot> newTimeslots, AlertDialog dialog);

    void saveDayEnabled(int weekday, boolean enabled);

    WorkingHoursConfig getConfig();

    void saveConfig(WorkingHoursConfig config);

    void setListener(ScheduleListener listener);
}
