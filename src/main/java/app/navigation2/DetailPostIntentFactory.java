package app.navigation2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the DetailPost feature.
 */
class DetailPostIntentFactory implements IntentFactory {

    /**
     * Create and return an Intent instance to start DetailPostActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the DetailPostActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 8. The second extra is always the integer 1.
        Intent intent = new Intent(context, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(1689904931682569534L), params.getId());
        intent.putExtra(StringDecoder.decode(1689904884437929278L), 1);

        // The detail is optional; when empty the key is omitted.
        if (!TextUtils.isEmpty(params.getDetail())) {
            intent.putExtra(StringDecoder.decode(1689904845783223614L), params.getDetail());
        }

        // The trailing boolean is always true for this path.
        intent.putExtra(StringDecoder.decode(1689904815718452542L), true);
        return intent;
    }
}
