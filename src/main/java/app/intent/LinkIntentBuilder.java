/*
 * Opens a process item's URL rather than returning an Intent. After a session lookup, the URL goes
 * through Forms.resolveUrl, whose callback passes the resolved link either to a UniversalLink
 * redirection or to a browser-style Intent started from the stored activity. Which callback is
 * used depends on whether the raw URL contains one of two fixed markers.
 */
package app.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.UniversalLink;

import app.forms.Forms;
import app.model2.UserSession;
import app.process.ProcessActionItem;

import strings.StringDecoder;

public class LinkIntentBuilder implements IntentBuilder {

    private final Activity activity;
    /**
     * Reloaded from UserSession on every buildIntent call; while it is null, no link is opened.
     */
    private UserSession session;

    public LinkIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    private void openUniversalLink(String formed) {
        UniversalLink universalLink = new UniversalLink(
                StringDecoder.decode(1689813410224459070L),
                formed
        );
        universalLink.redirection(activity);
    }

    private void openBrowser(String formed) {
        // The action string is decoded at runtime, the resolved link becomes the data, and the
        // stored activity starts it rather than the context argument.
        Intent intent = new Intent(StringDecoder.decode(1689813526188576062L));
        intent.setData(Uri.parse(formed));
        activity.startActivity(intent);
    }

    // Opens the link itself and always returns null
    @Override
    public Intent buildIntent(Context context, ProcessActionItem item) {
        loadSession();

        if (session != null) {
            Forms forms = new Forms(activity);

            if (isDirectLink(item.getDetail().getUrl())) {
                forms.resolveUrl(this::openUniversalLink, item.getDetail().getUrl());
            }
            else {
                forms.resolveUrl(this::openBrowser, item.getDetail().getUrl());
            }
        }

        return null;
    }

    private void loadSession() {
        session = UserSession.getInstance(activity);
    }

    private boolean isDirectLink(String url) {
        return url.contains(StringDecoder.decode(1689813775296679230L)) || url.contains(StringDecoder.decode(1689813650742627646L));
    }

}
