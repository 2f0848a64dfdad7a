package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.wiki.record.RecordDetailActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the RecordDetail feature.
 */
public class RecordDetailIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the RecordDetailActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the RecordDetailActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 25. Only the id is forwarded.
        Intent intent = new Intent(context, RecordDetailActivity.class);
        intent.putExtra(StringDecoder.decode(1689905421308841278L), params.getId());
        return intent;
    }
}
