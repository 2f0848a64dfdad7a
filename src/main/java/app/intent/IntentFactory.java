/*
 * Picks the builder registered for an item's detail id and returns that builder's Intent. It
 * returns null when no builder is registered or when the chosen builder yields none.
 */
package app.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.process.ProcessActionItem;

public class IntentFactory {

    private final HashMap<Integer, IntentBuilder> builders = new HashMap<>();

    /**
     * Only detail ids 2, 3, 4, 10 and 16 get builders. The link builder receives the activity so
     * it can start activities itself.
     */
    public IntentFactory(Activity activity) {
        builders.put(2, new PostIntentBuilder());
        builders.put(3, new LinkIntentBuilder(activity));
        builders.put(4, new TicketIntentBuilder());
        builders.put(10, new SurveyIntentBuilder());
        builders.put(16, new QuestionIntentBuilder());
    }

    public Intent buildIntent(ProcessActionItem item, Context context) {
        if (builders.containsKey(item.getDetailId())) {
            IntentBuilder builder = builders.get(item.getDetailId());
            if (builder != null) {
                return builder.buildIntent(context, item);
            }
        }
        return null;
    }

}
