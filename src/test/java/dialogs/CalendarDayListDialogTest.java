/*
 * Checks the list dialog that DialogUtils.showListDialog builds from a calendar cell's tag. Each
 * of the tag's events becomes one row titled by its story title. The index passed to the click
 * listener points straight back into the tag's event list.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Story;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import calendar.CellTag;

/**
 * Tapping a day of an area's events calendar lists that day's events by title (the list
 * EventsFragment opens with the cell's tag), and picking one gives back its place in the tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalendarDayListDialogTest {

    /**
     * Gives the story only a title, which is all the dialog's rows read.
     */
    private static Story story(String title) {
        return new Gson().fromJson("{\"title\":\"" + title + "\"}", Story.class);
    }

    @Test
    public void aDayListsItsEventsByTitleAndPickingOneGivesItsPlace() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The theme is set before setup so the activity is created with an AppCompat theme, which
        // the androidx AlertDialog needs.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Activity activity = controller.setup().get();
        List<Integer> picked = new ArrayList<>();
        // Row order follows the order of the events in the cell's list.
        CellTag day = new CellTag(new ArrayList<>(Arrays.asList(story("Summer party"), story("Fire drill"))), 6, 2024);

        DialogUtils.showListDialog(activity, day, (dialog, which) -> picked.add(which));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = dialog.getListView();
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Summer party", rows.getAdapter().getItem(0).toString());
        assertEquals("Fire drill", rows.getAdapter().getItem(1).toString());

        // Clicks the second row. The looper is then idled so the posted click reaches the
        // listener, which records which = 1.
        rows.performItemClick(rows, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1), picked);
        // Indexing the tag's events with the picked position gives back the clicked event.
        assertEquals("Fire drill", ((Story) day.getEvents().get(picked.get(0))).getTitle());
    }
}
