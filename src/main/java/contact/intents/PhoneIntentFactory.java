/*
 * Builds an Intent with a fixed action and data made of a URI prefix followed by the raw,
 * unescaped contact value. The Intent is returned, not started.
 */
package contact.intents;

import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import strings.StringDecoder;

public class PhoneIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(UserInfo contactsDataBean) {
        Intent callIntent = new Intent(StringDecoder.decode(1689427236829973822L));
        callIntent.setData(Uri.parse(StringDecoder.decode(1689427120865856830L)+contactsDataBean.getValue()));
        return callIntent;
    }
}
