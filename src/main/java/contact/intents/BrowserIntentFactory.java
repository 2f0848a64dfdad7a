/*
 * Builds an Intent that opens a contact value after trimming it to a handle. A value whose
 * lower-cased form contains a marker is cut after the last occurrence of a separator, and a value
 * starting with a prefix loses its first character. If the PackageManager finds a certain package,
 * the handle is appended to one URI base and the Intent gets FLAG_ACTIVITY_NEW_TASK. If the lookup
 * throws, a second action and base are used, without that flag.
 */
package contact.intents;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import strings.StringDecoder;

public class BrowserIntentFactory implements IntentFactory {

    private Context context;

    public BrowserIntentFactory(Context context) {
        this.context = context;
    }

    @Override
    public Intent createIntent(UserInfo contactsDataBean) {
        String url;
        if(contactsDataBean.getValue().toLowerCase().contains(StringDecoder.decode(1689427816650558782L))){
            // The cut uses the original value, so the handle keeps its case. If the separator is
            // absent, lastIndexOf gives -1 and the +1 keeps the whole value.
            url = contactsDataBean.getValue().substring(contactsDataBean.getValue().lastIndexOf(StringDecoder.decode(1689427782290820414L)) + 1);
        }else if(contactsDataBean.getValue().startsWith(StringDecoder.decode(1689427773700885822L))){
            url = contactsDataBean.getValue().substring(1);
        }else{
            url = contactsDataBean.getValue();
        }

        Intent i;
        try {
            PackageManager packageManager = context.getPackageManager();
            // The returned info is discarded; the call only serves as an existence test, because a
            // missing package throws and the catch below builds the fallback Intent.
            packageManager.getPackageInfo(StringDecoder.decode(1689427765110951230L), 0);

            i = new Intent(StringDecoder.decode(1689427679211605310L), Uri.parse(StringDecoder.decode(1689427563247488318L)+url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            // Package not available: use the alternative URI
            i = new Intent(StringDecoder.decode(1689427442988404030L), Uri.parse(StringDecoder.decode(1689427327024287038L)+url));
        }

        return i;
    }
}
