package status;

import android.app.Activity;
import android.content.Context;

/**
 * Tells the working-hours checker whether its context can still host the dialog it is about to
 * show: an activity that is neither finishing nor destroyed.
 */
public class StatusChecker {

    private final Context context;

    public StatusChecker(Context context) {
        this.context = context;
    }

    /**
     * The two arguments are flags the caller always passes as 0; they do not change the check.
     */
    public boolean check(int flags, int mode) {
        // Any context that is not an Activity cannot host a dialog, so the check fails.
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        // Both must be false; an activity still finishing fails too.
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
