package dialogs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;

/**
 * Static helpers that show the platform date and time pickers; the picked value goes to the
 * listener (months count from 0, as in Calendar).
 */
public class DatePickerUtils {

    public static DatePickerDialog showDatePicker(Activity activity, DatePickerDialog.OnDateSetListener listener,
                                                  int year, int month, int day) {
        // 0 for both bounds, so any date can be picked.
        return showDatePicker(activity, listener, year, month, day, 0, 0);
    }

    /** maxDate and minDate are in milliseconds; 0 leaves that end open. */
    public static DatePickerDialog showDatePicker(Activity activity, DatePickerDialog.OnDateSetListener listener,
                                                  int year, int month, int day, long maxDate, long minDate) {
        DatePickerDialog dialog = new DatePickerDialog(activity, listener, year, month, day);
        // Only a positive value sets a bound, so an instant before 1970 cannot be used as one.
        if (maxDate > 0) {
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        if (minDate > 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        dialog.show();
        return dialog;
    }

    public static TimePickerDialog showTimePicker(Activity activity, TimePickerDialog.OnTimeSetListener listener,
                                                  int hour, int minute) {
        // The 12- or 24-hour display follows the device setting. hour is 0 to 23 either way.
        TimePickerDialog dialog = new TimePickerDialog(activity, listener, hour, minute,
                DateFormat.is24HourFormat(activity));
        dialog.show();
        return dialog;
    }
}
