package app.workinghours2;

import app.model2.WorkingDayStatus;

/**
 * Listener handed to {@link WorkingHoursDialog}.
 */
public interface WorkingHoursDialogListener {

    /**
     * Called when the working hours dialog closes.
     */
    void onDialogClosed();

    /**
     * Called with the new working day status after a change.
     */
    void onWorkingHoursUpdated(WorkingDayStatus workingHours);

}
