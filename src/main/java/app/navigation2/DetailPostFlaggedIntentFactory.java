package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the DetailPostFlagged feature.
 */
public class DetailPostFlaggedIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the DetailPostActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the DetailPostActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 1. It opens the same activity as type 8 but adds a true flag instead
        // of the integer and detail extras.
        Intent intent = new Intent(context, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(1689906228762692926L), params.getId());
        intent.putExtra(StringDecoder.decode(1689906181518052670L), true);
        return intent;
    }
}
