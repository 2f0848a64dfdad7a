package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the DetailTicket feature.
 */
class DetailTicketIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the DetailTicketActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the DetailTicketActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 10. It passes the raw type string, unlike the comment variant for
        // type 18, which also adds the detail.
        Intent intent = new Intent(context, DetailTicketActivity.class);
        intent.putExtra(StringDecoder.decode(1689904759883877694L), params.getId());
        intent.putExtra(StringDecoder.decode(1689904712639237438L), params.getType());
        return intent;
    }
}
