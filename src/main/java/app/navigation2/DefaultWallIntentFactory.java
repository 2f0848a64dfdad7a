package app.navigation2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.wall.wall.WallActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the Default Wall feature.
 */
public class DefaultWallIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the WallActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the WallActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Shared by types 4, 5 and 7, so the receiving screen tells them apart through the
        // forwarded type string.
        Intent intent = new Intent(context, WallActivity.class);
        intent.putExtra(StringDecoder.decode(1689905872280407358L), params.getId());
        intent.putExtra(StringDecoder.decode(1689905825035767102L), params.getType());
        intent.putExtra(StringDecoder.decode(1689905803560930622L), params.getOrigin());
        // Optional extra; it is skipped when null or empty.
        if (!TextUtils.isEmpty(params.getExtraData())) {
            intent.putExtra(StringDecoder.decode(1689905760611257662L), params.getExtraData());
        }
        return intent;
    }
}
