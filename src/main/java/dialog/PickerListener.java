/*
 * Callback shared by the dialogs: CalendarDialog calls onDateSelected, and ListDialog calls
 * onTagSelected.
 */
package dialog;

import java.util.Date;

public interface PickerListener {

    void onDateSelected(Date date);
    void onTagSelected(String tag);

}
