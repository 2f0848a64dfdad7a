/*
 * One method turns a contact entry into an Intent; implementations may return null.
 */
package contact.intents;

import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;

public interface IntentFactory {
    Intent createIntent(UserInfo contactsDataBean);
}
