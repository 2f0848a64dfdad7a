package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the Vacations feature.
 */
public class VacationsIntentFactory implements IntentFactory {
    /**
     * Creates and returns an Intent instance to start the VacationsActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object (not used in this implementation).
     * @return an Intent instance configured to start the VacationsActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 12. params is ignored, so every notification of this type opens the
        // same screen.
        return new Intent(context, VacationsActivity.class);
    }
}
