package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;

/**
 * Implementation of the IntentFactory interface for notification type 15 (working hours).
 */
public class Type15IntentFactory implements IntentFactory {

    /**
     * params is unused; every type 15 notification opens the same screen whatever its id or area.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Outside the main screen type 15 opens the working-hours screen; the main screen opens the
        // clock dialog itself.
        return new Intent(context, WorkingHoursDetailTabsActivity.class);
    }
}
