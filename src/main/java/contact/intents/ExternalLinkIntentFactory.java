/*
 * Opens a link built from the contact value, cut after the last separator when its lower-cased
 * form contains a marker. It asks the PackageManager which activities can handle the first URI.
 * When none can, it replaces the Intent with one using a second action and URI base, so the first
 * form is preferred and the second is the fallback.
 */
package contact.intents;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import java.util.List;

import strings.StringDecoder;

public class ExternalLinkIntentFactory  implements IntentFactory {

    private Context context;

    public ExternalLinkIntentFactory(Context context) {
        this.context = context;
    }

    @Override
    public Intent createIntent(UserInfo contactsDataBean) {

        String url = contactsDataBean.getValue();
        if(url.toLowerCase().contains(StringDecoder.decode(1689425823785733438L))){
            url = contactsDataBean.getValue().substring(contactsDataBean.getValue().lastIndexOf(StringDecoder.decode(1689425785131027774L)) + 1);
        }

        Intent intent = new Intent(StringDecoder.decode(1689425776541093182L), Uri.parse(StringDecoder.decode(1689425660576976190L) + url));
        // MATCH_DEFAULT_ONLY counts only activities that declare the default category, which are
        // the ones an implicit startActivity with this Intent could reach.
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // Fall back to the second URI when no installed activity handles the first one
        if (apps.isEmpty()) {
            intent = new Intent(StringDecoder.decode(1689425583267564862L), Uri.parse(StringDecoder.decode(1689425467303447870L) + url));
        }

        return intent;
    }
}
