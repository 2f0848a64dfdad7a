package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the AddTicket feature.
 */
public class AddTicketIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the AddTicketActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the AddTicketActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered under the internal type -9. Only the id is forwarded.
        Intent intent = new Intent(context, AddTicketActivity.class);
        intent.putExtra(StringDecoder.decode(1689905236625247550L), params.getId());
        return intent;
    }
}
