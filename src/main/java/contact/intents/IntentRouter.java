/*
 * Maps each ShortcutConstants type to one factory, all built once in the constructor with the
 * Activity as their Context. createIntentFor then picks the factory by the entry's type. A null
 * result can mean an unmapped type, the TYPE_NONE factory, or a factory that already acted itself,
 * so callers must check before starting it.
 */
package contact.intents;

import android.app.Activity;
import android.content.Intent;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.UserInfo;

import java.util.HashMap;

import app.util.ShortcutConstants;

public class IntentRouter {

    private HashMap<Integer, IntentFactory> intentFactories;

    public IntentRouter(Activity activity) {
        this.intentFactories = new HashMap<Integer,IntentFactory>();
        // If two type constants shared a value, the later put would replace the earlier factory.
        this.intentFactories.put(ShortcutConstants.TYPE_PHONE, new PhoneIntentFactory());
        this.intentFactories.put(ShortcutConstants.TYPE_EMAIL,new EmailIntentFactory(activity.getString(R.string.app_name)));
        this.intentFactories.put(ShortcutConstants.TYPE_COMPONENT,new ComponentIntentFactory(activity));
        this.intentFactories.put(ShortcutConstants.TYPE_EXTERNAL_LINK,new ExternalLinkIntentFactory(activity));
        this.intentFactories.put(ShortcutConstants.TYPE_BROWSER,new BrowserIntentFactory(activity));
        this.intentFactories.put(ShortcutConstants.TYPE_VERSIONED_APP,new VersionedAppIntentFactory(activity));
        this.intentFactories.put(ShortcutConstants.TYPE_NONE, new NullIntentFactory());
    }

    public Intent createIntentFor(UserInfo userInfo) {
        IntentFactory intentFactory = this.intentFactories.get(userInfo.getType());
        // An unmapped type returns null instead of throwing.
        return intentFactory != null ? intentFactory.createIntent(userInfo) : null;
    }

}
