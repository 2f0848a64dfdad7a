/*
 * Factory for entries that open nothing; it always returns null, which IntentRouter hands straight
 * back.
 */
package contact.intents;

import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;

public class NullIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(UserInfo contactsDataBean) {
        return null;
    }
}
