package app.navigation2;

import android.content.Context;
import android.content.Intent;

/**
 * Placeholder registered for notification type 30: it opens no screen.
 */
public class IntentFactoryStub implements IntentFactory {

    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Callers must accept null; NotificationsPresenterImpl then opens nothing.
        return null;
    }
}
