/*
 * Adds nothing to ExcludeTypeHandler; its constructor only forwards the activity.
 */
package app.alerts;

import android.app.Activity;

import notifications2.ExcludeTypeHandler;

public class ActivityBaseHelper extends ExcludeTypeHandler {

    public ActivityBaseHelper(Activity activity) {
        super(activity);
    }

}
