/*
 * Copies a CharSequence into a SpannableStringBuilder and replaces each URLSpan with a
 * ClickableSpan whose click passes the URL through Forms.resolveUrl. Links that match the in-app
 * rule are redirected through UniversalLink; the others open through an Intent with the link as
 * data, started from the activity. Two keys read from SecurePrefs for the session user are kept in
 * static fields shared by every instance.
 */
package app.links;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.valtevel.woworker.beans.UniversalLink;

import app.forms.Forms;
import app.model2.UserSession;
import app.prefs.SecurePrefs;

import strings.StringDecoder;

public class LinkifiedText {

    private final SpannableStringBuilder text;
    private final Activity activity;
    private final Forms linkHandler;
    /**
     * These are static, so keys loaded for one user id remain in use by later instances until
     * loadKeys runs again.
     */
    private static String cachedKeyOne;
    private static String cachedKeyTwo;

    public LinkifiedText(Activity activity, UserSession session, CharSequence fromText) {
        this.activity = activity;

        // session.getId() is read only when either key is null or empty, so non-empty cached keys
        // are never refreshed here.
        if (TextUtils.isEmpty(cachedKeyOne) || TextUtils.isEmpty(cachedKeyTwo)) {
            loadKeys(activity, session.getId());
        }

        linkHandler = new Forms(
                activity,
                cachedKeyOne,
                cachedKeyTwo,
                session
        );

        text = new SpannableStringBuilder(fromText);
        // getSpans returns an array, so removing spans inside the loop does not change what is
        // iterated.
        URLSpan[] urls = text.getSpans(0, fromText.length(), URLSpan.class);
        for (URLSpan span : urls) {
            linkify(text, span);
        }
    }

    // Replaces a URL span with a clickable span that opens the link in the app or in a browser
    private void linkify(SpannableStringBuilder b, URLSpan urlSpan) {
        int start = b.getSpanStart(urlSpan);
        int end = b.getSpanEnd(urlSpan);
        // Start, end and flags are read before any change so the replacement span covers the same
        // range with the same flags.
        int flags = b.getSpanFlags(urlSpan);

        ClickableSpan customSpan;

        if (isOpenableLink(urlSpan)) {
            customSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The URL is read at click time from the captured original span, which still
                    // holds it after removal from the text.
                    linkHandler.resolveUrl(
                            this::openInApp,
                            urlSpan.getURL()
                    );
                }

                private void openInApp(String link) {
                    new UniversalLink(StringDecoder.decode(1689670151590300990L), link)
                            .redirection(activity);
                }
            };

            b.setSpan(customSpan, start, end, flags);
            b.removeSpan(urlSpan);
        }
        else {
            customSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    linkHandler.resolveUrl(
                            this::openInBrowser,
                            urlSpan.getURL()
                    );
                }

                private void openInBrowser(String link) {
                    Intent intent = new Intent(StringDecoder.decode(1689670267554417982L));
                    intent.setData(Uri.parse(link));
                    activity.startActivity(intent);
                }
            };
        }

        b.setSpan(customSpan, start, end, flags);
        b.removeSpan(urlSpan);
    }

    /**
     * Each key is read under a decoded prefix joined with the user id, giving each user a separate
     * pair.
     */
    public static void loadKeys(Context context, String userId) {
        cachedKeyOne =
                SecurePrefs.getString(context, StringDecoder.decode(1689670147295333694L) + userId);
        cachedKeyTwo =
                SecurePrefs.getString(context, StringDecoder.decode(1689670104345660734L) + userId);
    }

    /**
     * A link is openable only if its URL contains neither of the first two decoded substrings and
     * at least one of the last two.
     */
    private boolean isOpenableLink(URLSpan urlSpan) {
        return (
                !urlSpan.getURL().contains(StringDecoder.decode(1689670061395987774L)) &&
                !urlSpan.getURL().contains(StringDecoder.decode(1689670039921151294L))
        ) &&
        (
            urlSpan.getURL().contains(StringDecoder.decode(1689670005561412926L)) ||
            urlSpan.getURL().contains(StringDecoder.decode(1689669881007361342L))
        );
    }

    public SpannableStringBuilder getText() {
        return text;
    }

}
