package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the ExternalContent feature.
 */
public class ExternalContentIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the ExternalContentWebviewActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the ExternalContentWebviewActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 6. id, type and origin are forwarded as given, including null
        // values.
        Intent intent = new Intent(context, ExternalContentWebviewActivity.class);
        intent.putExtra(StringDecoder.decode(1689904691164400958L), params.getId());
        intent.putExtra(StringDecoder.decode(1689904643919760702L), params.getType());
        intent.putExtra(StringDecoder.decode(1689904622444924222L), params.getOrigin());
        return intent;
    }
}
