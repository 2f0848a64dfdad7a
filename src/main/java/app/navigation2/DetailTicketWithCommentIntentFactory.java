package app.navigation2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the DetailTicketWithComment feature.
 */
class DetailTicketWithCommentIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the DetailTicketActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the DetailTicketActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 18. It adds an optional detail on top of the type 10 extras.
        Intent intent = new Intent(context, DetailTicketActivity.class);
        intent.putExtra(StringDecoder.decode(1689906125683477822L), params.getId());
        intent.putExtra(StringDecoder.decode(1689906078438837566L), params.getType());
        // Omitted when empty, so the receiver sees it as absent, not as blank.
        if (!TextUtils.isEmpty(params.getDetail())) {
            intent.putExtra(StringDecoder.decode(1689906056964001086L), params.getDetail());
        }
        return intent;
    }
}
