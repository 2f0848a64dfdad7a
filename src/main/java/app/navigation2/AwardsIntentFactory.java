package app.navigation2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.profile.awards.awards_list.AwardsActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the Awards feature.
 */
class AwardsIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the AwardsActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the AwardsActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 19. The detail extra is set only when non-empty, so the receiving
        // screen must handle its absence.
        Intent intent = new Intent(context, AwardsActivity.class);
        intent.putExtra(StringDecoder.decode(1689905313934658878L), params.getId());
        if (!TextUtils.isEmpty(params.getDetail())) {
            intent.putExtra(StringDecoder.decode(1689905266690018622L), params.getDetail());
        }
        return intent;
    }
}
