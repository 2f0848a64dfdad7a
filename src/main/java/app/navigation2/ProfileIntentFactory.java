package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.ProfileActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the Profile feature.
 */
public class ProfileIntentFactory implements IntentFactory {
    /**
     * Creates and returns an Intent instance to start the ProfileActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the ProfileActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 3. The boolean extra is always true.
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(StringDecoder.decode(1689904579495251262L), params.getId());
        intent.putExtra(StringDecoder.decode(1689904532250611006L), true);
        return intent;
    }
}
