package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.documentary_area.detail_document.DetailDocumentActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the DetailDocument feature.
 */
class DetailDocumentIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the DetailDocumentActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the DetailDocumentActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 17. Only the id is forwarded.
        Intent intent = new Intent(context, DetailDocumentActivity.class);
        intent.putExtra(StringDecoder.decode(1689905142135967038L), params.getId());
        return intent;
    }
}
