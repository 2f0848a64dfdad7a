package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.survey.SurveyActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the Survey feature.
 */
public class SurveyIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the SurveyActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the SurveyActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 2. The boolean extra is always true here.
        Intent intent = new Intent(context, SurveyActivity.class);
        intent.putExtra(StringDecoder.decode(1689906331841908030L), params.getId());
        intent.putExtra(StringDecoder.decode(1689906284597267774L), true);
        return intent;
    }
}
