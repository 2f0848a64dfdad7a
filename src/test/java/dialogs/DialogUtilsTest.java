/*
 * Checks two DialogUtils dialogs. A confirm dialog calls back only from its positive button, and
 * the negative button closes it without a callback. A list dialog opened by
 * AddCommentActivity.showReactions shows one row per reaction, read through each row item's string
 * form.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.ui.wall.add_comment.AddCommentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.TestTranslations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The app's dialogs: a confirm dialog calls back only for its positive button; list dialogs read each item's name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogUtilsTest {

    @Test
    public void confirmDialogCallsBackOnlyForThePositiveButton() {
        // The theme is set before setup because the AppCompat AlertDialog needs an AppCompat theme
        // on the activity.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Activity activity = controller.setup().get();
        List<Integer> clicks = new ArrayList<>();

        DialogUtils.showConfirmDialog(activity, "Title", "Message", "Yes", "No", (dialog, which) -> clicks.add(which));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only dismisses: clicks stays empty and the dialog stops showing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, clicks.size());
        assertFalse(dialog.isShowing());

        // A second dialog is opened because the first is already closed, and getLatestDialog now
        // returns the new one.
        DialogUtils.showConfirmDialog(activity, "Title", "Message", "Yes", "No", (d, which) -> clicks.add(which));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks.size());
        // The listener receives the button constant itself as which.
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
    }

    /** A list dialog's rows read each item's name: the comment form's reactions. */
    @Test
    public void listDialogShowsTheNamesOfReactions() throws Exception {
        // Loads the Spanish translations the comment form reads its texts from.
        TestTranslations.useSpanish();
        Gson gson = new Gson();
        // The activity is built but not set up, so its theme can still be set before showReactions
        // builds the dialog.
        AddCommentActivity form = Robolectric.buildActivity(AddCommentActivity.class).get();
        form.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        form.showReactions(gson.fromJson("[{\"id\":\"1\",\"name\":\"Me gusta\"},{\"id\":\"2\",\"name\":\"Me encanta\"}]",
                new TypeToken<ArrayList<Reaction>>() {}.getType()));
        assertEquals(Arrays.asList("Me gusta", "Me encanta"), rows((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    /**
     * Idles the main looper first so the dialog is fully shown before its list adapter is read.
     */
    private static List<String> rows(AlertDialog dialog) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            // String.valueOf uses each adapter item's toString, so the rows show a reaction's name
            // only if the items are strings or objects whose toString gives the name.
            rows.add(String.valueOf(dialog.getListView().getAdapter().getItem(i)));
        }
        return rows;
    }
}
