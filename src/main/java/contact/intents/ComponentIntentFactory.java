/*
 * Targets one installed app. When isPackageInstalled finds its package, createIntent wraps the
 * contact value between a URI prefix and suffix and pins the Intent to an explicit ComponentName.
 * When the package is absent, it starts a store-page Intent itself through the stored Context and
 * returns null, so callers must handle a null result.
 */
package contact.intents;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import strings.StringDecoder;

public class ComponentIntentFactory implements IntentFactory {

    private Context context;

    public ComponentIntentFactory(Context context) {
        this.context = context;
    }

    @Override
    public Intent createIntent(UserInfo contactsDataBean) {

        Intent i;
        if(isPackageInstalled(context)){
            Uri uri = Uri.parse(StringDecoder.decode(1689427099391020350L)+contactsDataBean.getValue()+StringDecoder.decode(1689427069326249278L));
            i = new Intent(StringDecoder.decode(1689427043556445502L), uri);
            ComponentName cn = new ComponentName(StringDecoder.decode(1689426927592328510L),
                    StringDecoder.decode(1689426854577884478L));
            i.setComponent(cn);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }else{
            i = null;
            // The store page is launched here as a side effect, and the null returned tells the
            // caller there is nothing more to start.
            openStorePage(context);
        }
        return i;
    }

    public void openStorePage(Context context){
        Uri uri = Uri.parse(StringDecoder.decode(1689426687074159934L));
        Intent intent = new Intent(StringDecoder.decode(1689426528160369982L), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK lets this start work from a Context that is not an Activity.
        context.startActivity(intent);
    }

    public boolean isPackageInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // GET_ACTIVITIES only widens the returned info, which is discarded. Only whether
            // NameNotFoundException is thrown decides the answer; any other exception propagates
            // to createIntent.
            pm.getPackageInfo(StringDecoder.decode(1689426760088603966L), PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
