package app.navigation2;

import android.content.Context;
import android.content.Intent;

/**
 * Defines the contract for creating an Intent object based on given parameters.
 */
public interface IntentFactory {
    /**
     * Creates and returns an Intent instance.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return a configured Intent instance.
     */
    Intent createIntent(Context context, IntentParams params);
}
