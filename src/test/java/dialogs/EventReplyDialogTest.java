/*
 * Checks that DialogUtils.showEventReplyDialog wires its positive button to the attend listener
 * and its negative button to the decline listener. One dialog is opened for each button, and the
 * shared answers list records the order in which the listeners run.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An event invitation's reply: the positive button attends, the negative one declines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventReplyDialogTest {

    @Test
    public void buttonsCallAttendAndDecline() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Activity activity = controller.setup().get();
        List<String> answers = new ArrayList<>();
        // Each listener dismisses the dialog itself, so the isShowing check below holds whichever
        // side closes it.
        DialogInterface.OnClickListener attend = (d, which) -> { answers.add("attend"); d.dismiss(); };
        DialogInterface.OnClickListener decline = (d, which) -> { answers.add("decline"); d.dismiss(); };

        DialogUtils.showEventReplyDialog(activity, "Event", "Text", "Yes", "No", attend, decline, "0");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // A second dialog is needed because the first was dismissed by the attend listener.
        DialogUtils.showEventReplyDialog(activity, "Event", "Text", "Yes", "No", attend, decline, "2");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Two entries in this order show that each button ran only its own listener, once.
        assertEquals("[attend, decline]", answers.toString());
    }
}
