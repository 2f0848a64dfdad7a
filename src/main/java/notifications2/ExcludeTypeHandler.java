/*
 * Collects ExcludeType entries in insertion order and keeps the activity it was built with,
 * protected for subclasses; buildIntent here returns null for every notification and session.
 */
package notifications2;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;

import app.model2.UserSession;

import java.util.ArrayList;

public class ExcludeTypeHandler {

    private final ArrayList<ExcludeType> excludeTypes = new ArrayList<>();
    protected final Activity activity;

    public ExcludeTypeHandler(Activity activity) {

        this.activity = activity;
    }

    public void addExcludeType(ExcludeType excludeType) {

        excludeTypes.add(excludeType);
    }

    /**
     * Returns the list itself, so callers see and can change the stored entries.
     */
    public ArrayList<ExcludeType> getExcludeTypes() {

        return excludeTypes;
    }

    public Intent buildIntent(Notification notification, UserSession session) {

        return null;
    }
}
