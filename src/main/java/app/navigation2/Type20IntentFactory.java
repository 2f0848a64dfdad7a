package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.process.ProcessListActivity;

/**
 * Implementation of the IntentFactory interface for notification type 20 (process list).
 */
public class Type20IntentFactory implements IntentFactory {

    /**
     * Never returns null, so a type 20 notification always opens the list screen.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // params is ignored, as the list screen takes no extras.
        return new Intent(context, ProcessListActivity.class);
    }
}
