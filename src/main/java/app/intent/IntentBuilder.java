/*
 * Contract for turning a process action item into an Android Intent for a given context.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

import app.process.ProcessActionItem;

public interface IntentBuilder {

    Intent buildIntent(Context context, ProcessActionItem item);

}
