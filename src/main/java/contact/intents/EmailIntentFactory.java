/*
 * Builds a send Intent with the contact value as its single recipient and a subject made of a
 * translated label followed by the app name given to the constructor. It also sets a fixed MIME
 * type; the Intent is returned, not started.
 */
package contact.intents;

import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;

import app.util.TranslationManager;

import strings.StringDecoder;

public class EmailIntentFactory implements IntentFactory {

    private String appName;

    public EmailIntentFactory(String appName) {
        this.appName = appName;
    }

    @Override
    public Intent createIntent(UserInfo contactsDataBean) {
        Intent emailIntent = new Intent(StringDecoder.decode(1689425291209788734L));
        // The recipient is wrapped in a one-element String array for the extra below.
        String[] email = new String[] {contactsDataBean.getValue()};
        emailIntent.putExtra(StringDecoder.decode(1689425175245671742L), email);
        emailIntent.putExtra(StringDecoder.decode(1689425059281554750L), TranslationManager.getTranslation(StringDecoder.decode(1689424934727503166L)) + appName);
        emailIntent.setType(StringDecoder.decode(1689424878892928318L));
        return emailIntent;
    }
}
