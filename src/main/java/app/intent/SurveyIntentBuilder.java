/*
 * Builds an explicit Intent for the survey screen, carrying the item's survey id, key and title as
 * extras.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.survey.SurveyActivity;

import app.process.ProcessActionItem;

import strings.StringDecoder;

public class SurveyIntentBuilder implements IntentBuilder {

    @Override
    public Intent buildIntent(Context context, ProcessActionItem item) {
        Intent intent = new Intent(context, SurveyActivity.class);
        // Same three values as the post builder, in the same order, but under their own decoded
        // key names.
        intent.putExtra(StringDecoder.decode(1689813899850730814L), item.getDetail().getSurveyId());
        intent.putExtra(StringDecoder.decode(1689813852606090558L), item.getKey());
        intent.putExtra(StringDecoder.decode(1689813805361450302L), item.getTitle());
        return intent;
    }

}
