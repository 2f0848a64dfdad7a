package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.wiki.WikiActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the Wiki feature.
 */
public class WikiIntentFactory implements IntentFactory {
    /**
     * Creates and returns an Intent instance to start the WikiActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the WikiActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 24. Only the id is forwarded; type and origin are dropped.
        Intent intent = new Intent(context, WikiActivity.class);
        intent.putExtra(StringDecoder.decode(1689905932409949502L), params.getId());
        return intent;
    }
}
