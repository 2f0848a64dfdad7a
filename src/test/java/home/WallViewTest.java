/*
 * Shows the WallView page inside a FragmentActivity and clicks three of its rows in turn, checking
 * that each one starts the activity paired with it.
 */
package home;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.ui.favourites.FavouritesActivity;
import com.valtevel.woworker.ui.settings.block_user.BlockUserActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Settings: the page SettingsActivity hosts shows its rows, and a row opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WallViewTest {

    @Test
    public void rowsOpenTheirScreens() {
        // setup() takes the activity through create, start and resume, so the fragment added below
        // gets a view.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WallView page = WallView.newInstance();
        // commitNow attaches the page at once, so getView() is not null when the rows are looked
        // up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // The two arrays are matched by index: the row at position i must start the screen at
        // position i.
        int[] rows = {R.id.change_security_pin, R.id.block_user, R.id.layout_favourites};
        Class<?>[] screens = {ChangePinActivity.class, BlockUserActivity.class, FavouritesActivity.class};
        for (int i = 0; i < rows.length; i++) {
            page.getView().findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks the
            // activity started by that pass's click and not an earlier one.
            assertEquals(screens[i].getName(),
                    Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
