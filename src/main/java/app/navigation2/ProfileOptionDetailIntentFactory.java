package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the ProfileOptionDetail feature.
 */
public class ProfileOptionDetailIntentFactory implements IntentFactory {
    /**
     * Creates and returns an Intent instance to start the ProfileOptionDetailActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the ProfileOptionDetailActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 11. Only the id is forwarded.
        Intent intent = new Intent(context, ProfileOptionDetailActivity.class);
        intent.putExtra(StringDecoder.decode(1689905721956551998L), params.getId());
        return intent;
    }
}
