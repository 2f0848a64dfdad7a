package app.deeplink;

import android.content.Context;
import android.content.Intent;

import app.navigation2.IntentParams;

/*
 * Default resolver: creates no intent and treats no link as shareable.
 */
public class ShareIntentResolver {

    /**
     * Always returns null, so callers must handle having no intent.
     */
    public Intent createIntent(IntentParams data, Context context) {
        return null;
    }

    /**
     * Always false, so no subject is ever treated as shareable.
     */
    public boolean isShareable(String subject) {
        return false;
    }
}
