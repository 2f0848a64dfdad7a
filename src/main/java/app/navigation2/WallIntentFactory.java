package app.navigation2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.wall.wall.WallActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the Wall feature.
 */
class WallIntentFactory implements IntentFactory {
    /**
     * Creates and returns an Intent instance to start the WallActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the WallActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 9 only. Types 4, 5 and 7 use the separate default wall factory,
        // which sets the same kinds of extras under its own keys.
        Intent intent = new Intent(context, WallActivity.class);
        intent.putExtra(StringDecoder.decode(1689905094891326782L), params.getId());
        intent.putExtra(StringDecoder.decode(1689905047646686526L), params.getType());
        intent.putExtra(StringDecoder.decode(1689905026171850046L), params.getOrigin());
        // An empty or null extraData leaves the key unset rather than storing an empty value.
        if (!TextUtils.isEmpty(params.getExtraData())) {
            intent.putExtra(StringDecoder.decode(1689904983222177086L), params.getExtraData());
        }
        return intent;
    }
}
