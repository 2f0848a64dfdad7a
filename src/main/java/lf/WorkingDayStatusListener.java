package lf;

import app.model2.WorkingDayStatus;

/**
 * Told the user's working-day status once WorkingDayStatusFetcher has it (null when it failed).
 */
public interface WorkingDayStatusListener {
    /**
     * Null means there was no session or the load failed, so check for it before use.
     */
    void onWorkingDayStatus(WorkingDayStatus workingDayStatus);
}
