package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.wiki.grouper_ywiki.GrouperYWikiActivity;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the Grouper Wiki feature.
 */
public class GrouperYWikiIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the GrouperYWikiActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information (not used in this implementation).
     * @return an Intent instance configured to start the GrouperYWikiActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 26. params is ignored entirely.
        return new Intent(context, GrouperYWikiActivity.class);
    }
}
