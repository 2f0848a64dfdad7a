/*
 * Fetches working-hours status for one listener and reads or writes the config locally.
 */
package app.workinghours.ui;

import com.valtevel.woworker.beans.WorkingHoursConfig;

interface WorkingHoursRepository {

    void attachListener(WorkingHoursDataListener listener);
    void fetchConfig();

    WorkingHoursConfig getConfig();

    void saveConfig(WorkingHoursConfig config);
}
