package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the TabsTickets feature.
 */
public class TabsTicketsIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the TabsTicketsActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the TabsTicketsActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered under the internal type -8. Only the id is forwarded.
        Intent intent = new Intent(context, TabsTicketsActivity.class);
        intent.putExtra(StringDecoder.decode(1689905189380607294L), params.getId());
        return intent;
    }
}
