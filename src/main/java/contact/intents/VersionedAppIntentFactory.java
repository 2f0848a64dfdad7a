/*
 * Builds an Intent whose URI depends on the installed version of one package. createIntent first
 * fills the public url and displayName fields from the contact value, and then resolveUrl reads
 * them. A missing package returns url, a versionCode at or above 3002850 prefixes the full url,
 * and a lower one prefixes only displayName. The fields are overwritten on each call, so
 * resolveUrl depends on createIntent having run first.
 */
package contact.intents;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import strings.StringDecoder;

public class VersionedAppIntentFactory implements IntentFactory {

    private Context context;
    public String url = StringDecoder.decode(1689426412196252990L);
    public String displayName = StringDecoder.decode(1689426407901285694L);

    public VersionedAppIntentFactory(Context context) {
        this.context = context;
    }

    @Override
    public Intent createIntent(UserInfo contactsDataBean) {
        // A value containing the marker is taken whole as the url, and its name is the part after
        // the last separator. Any other value is used as the name and gets a prefix to become the
        // url.
        if(contactsDataBean.getValue().toLowerCase().contains(StringDecoder.decode(1689426403606318398L))){
            url = contactsDataBean.getValue();
            displayName = contactsDataBean.getValue().substring(contactsDataBean.getValue().lastIndexOf(StringDecoder.decode(1689426364951612734L)) + 1);
        }else{
            url = StringDecoder.decode(1689426356361678142L) + contactsDataBean.getValue();
            displayName = contactsDataBean.getValue();
        }

        // The check is done on the lower-cased url, so a url that already starts with the prefix
        // in any letter case is left unchanged.
        if(!url.toLowerCase().startsWith(StringDecoder.decode(1689426244692528446L))){
            url = StringDecoder.decode(1689426223217691966L) + url;
        }

        Intent intent = new Intent(StringDecoder.decode(1689426184562986302L));
        // The whole resolved URI is lower-cased, including the contact value, so any
        // case-sensitive part of it loses its case.
        intent.setData(Uri.parse(resolveUrl(context).toLowerCase()));

        return intent;
    }

    public String resolveUrl(Context context){

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(StringDecoder.decode(1689426068598869310L), 0);
            int version = packageInfo.versionCode;
            // Installed versions from this version code on take the full URL, older ones only the name
            if(version >= 3002850){
                return StringDecoder.decode(1689425982699523390L) + url;
            }else{
                return StringDecoder.decode(1689425871030373694L) + displayName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Without the package, the plain url is returned with no extra prefix.
            return url;
        }
    }
}
