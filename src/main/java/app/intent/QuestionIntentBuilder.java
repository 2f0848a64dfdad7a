/*
 * Builds an explicit Intent for the question detail screen that carries the whole
 * ProcessActionItem as a single extra.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question.ActionQuestionDetailActivity;

import app.process.ProcessActionItem;

import strings.StringDecoder;

public class QuestionIntentBuilder implements IntentBuilder {

    @Override
    public Intent buildIntent(Context context, ProcessActionItem item) {
        Intent intent = new Intent(context, ActionQuestionDetailActivity.class);
        // putExtra accepts the item object itself only because its type is Parcelable or
        // Serializable.
        intent.putExtra(StringDecoder.decode(1689813281375440190L), item);
        return intent;
    }

}
