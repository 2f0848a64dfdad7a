package app.util;

import android.app.Activity;
import android.content.pm.ShortcutManager;
import android.os.Build;

/**
 * Reports to the launcher that the user did by hand what one of the app's shortcuts does, so the
 * launcher can rank that shortcut.
 */
public class EventTracker {

    /**
     * Does nothing for a null activity or when the service is unavailable. shortcutId is the id
     * the shortcut was published with.
     */
    public static void trackEvent(Activity activity, String shortcutId) {
        // Below API 25 (N_MR1) there are no shortcuts to report.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (null != activity) {
                ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
                if (shortcutManager != null) {
                    shortcutManager.reportShortcutUsed(shortcutId);
                }
            }
        }
    }
}
