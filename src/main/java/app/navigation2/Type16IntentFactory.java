package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;

/**
 * Implementation of the IntentFactory interface for notification type 16 (working-hours detail).
 */
public class Type16IntentFactory implements IntentFactory {

    /**
     * Same screen as type 15; the difference is that callers launch type 16 expecting a result.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // NotificationRouter launches type 16 for a result: the screen returns the clock status.
        return new Intent(context, WorkingHoursDetailTabsActivity.class);
    }
}
