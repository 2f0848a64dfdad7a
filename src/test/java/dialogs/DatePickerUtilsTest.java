/*
 * Checks that DatePickerUtils.showDatePicker applies the minimum date it is given and passes the
 * picked date to the listener when the positive button is pressed.
 */
package dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The date picker hands the picked date back, within the bounds it was given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatePickerUtilsTest {

    @Test
    public void pickedDateIsHandedBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Calendar min = Calendar.getInstance();
        min.set(2024, Calendar.MAY, 1);
        // Only picked[0] is written by the listener, so the other two slots stay 0.
        int[] picked = new int[3];

        // Packs the date into one int. The month is zero-based, so June adds 5 * 100 and the month
        // digits read 05.
        DatePickerDialog dialog = DatePickerUtils.showDatePicker(activity,
                (view, year, month, day) -> picked[0] = year * 10000 + month * 100 + day,
                2024, Calendar.MAY, 17, 0, min.getTimeInMillis());
        // min keeps the current time of day from Calendar.getInstance, so the exact milliseconds
        // must reach the picker unchanged.
        assertEquals(min.getTimeInMillis(), dialog.getDatePicker().getMinDate());
        // The new date is later than the minimum, so the picker accepts it.
        dialog.getDatePicker().updateDate(2024, Calendar.JUNE, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(new int[]{20240503, 0, 0}, picked);
    }
}
