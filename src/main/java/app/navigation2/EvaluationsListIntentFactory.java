package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the EvaluationsList feature.
 */
public class EvaluationsListIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the EvaluationsListActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params  the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the EvaluationsListActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 14. Only the id is forwarded.
        Intent intent = new Intent(context, EvaluationsListActivity.class);
        intent.putExtra(StringDecoder.decode(1689905468553481534L), params.getId());
        return intent;
    }
}
