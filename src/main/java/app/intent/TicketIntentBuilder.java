/*
 * Chooses between two ticket screens by the detail's openDetail flag. An existing ticket opens its
 * detail screen; otherwise the add-ticket screen opens, prefilled with the category id and ticket
 * guid.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;

import app.process.ProcessActionItem;

import strings.StringDecoder;

public class TicketIntentBuilder implements IntentBuilder {

    @Override
    public Intent buildIntent(Context context, ProcessActionItem item) {
        Intent intent;
        if (item.getDetail().openDetail()) {
            intent = new Intent(context, DetailTicketActivity.class);
            intent.putExtra(
                    StringDecoder.decode(1689814591340465470L),
                    item.getDetail().getTicketGuid()
            );
            // The number 10 is sent as the String "10", not as an int, so the receiver has to read
            // it as a String.
            intent.putExtra(StringDecoder.decode(1689814544095825214L), String.valueOf(10));
        }
        else {
            intent = new Intent(context, AddTicketActivity.class);
            intent.putExtra(
                    StringDecoder.decode(1689814522620988734L),
                    item.getDetail().getTicketCategoryId()
            );
            // This boolean is true on every add-ticket Intent; the ticket guid is also sent, under
            // a different key from the detail branch.
            intent.putExtra(StringDecoder.decode(1689814475376348478L), true);
            intent.putExtra(
                    StringDecoder.decode(1689814428131708222L),
                    item.getDetail().getTicketGuid()
            );
        }
        return intent;
    }

}
