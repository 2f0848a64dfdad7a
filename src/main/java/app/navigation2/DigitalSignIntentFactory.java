package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.digital_sign.DigitalSignActivity;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the DigitalSign feature.
 */
public class DigitalSignIntentFactory implements IntentFactory {
    /**
     * Creates and returns an Intent instance to start the DigitalSignActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object (not used in this implementation).
     * @return an Intent instance configured to start the DigitalSignActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 28. params is ignored.
        return new Intent(context, DigitalSignActivity.class);
    }
}
