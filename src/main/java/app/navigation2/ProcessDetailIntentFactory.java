package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the ProcessDetail feature.
 */
public class ProcessDetailIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the ProcessDetailActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the ProcessDetailActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 27. Only the id is forwarded.
        Intent intent = new Intent(context, ProcessDetailActivity.class);
        intent.putExtra(StringDecoder.decode(1689906026899230014L), params.getId());
        return intent;
    }
}
