package app.forms;

import android.app.Activity;

import app.links.UrlCallback;
import app.model2.UserSession;
import app.prefs.SecurePrefs;
import app.request2.RequestHelper;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves a link before it is opened: the placeholder tokens in the link are filled from the two
 * stored values, the session and, when needed, the server, and the final link goes to the
 * UrlCallback.
 */
public class Forms extends RequestHelper {
    // Stands for a token's name while its wrapping is read from RequestHelper
    private static final String MARK = "\u0000";

    /**
     * A link's text and the placeholder tokens still to be filled in it.
     */
    public static class FormListener {
        private String text;
        private ArrayList<String> tokens;

        public FormListener(String text, ArrayList<String> tokens) {
            this.text = text;
            this.tokens = tokens;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public ArrayList<String> getTokens() {
            return tokens;
        }

        public void setTokens(ArrayList<String> tokens) {
            this.tokens = tokens;
        }
    }

    /**
     * The two values come from the same stored keys LinkifiedText reads for the session's user.
     */
    public Forms(Activity activity) {
        this(activity, UserSession.getInstance(activity));
    }

    private Forms(Activity activity, UserSession session) {
        this(activity,
                SecurePrefs.getString(activity, StringDecoder.decode(1689670147295333694L) + session.getId()),
                SecurePrefs.getString(activity, StringDecoder.decode(1689670104345660734L) + session.getId()),
                session);
    }

    public Forms(Activity activity, String primary, String secondary, UserSession session) {
        super(activity, primary, secondary, session);
    }

    /**
     * Tokens are found in both wrapped forms RequestHelper matches; the ones filled from the
     * session are replaced at once, the rest are sent on.
     */
    public void resolveUrl(UrlCallback callback, String url) {
        ArrayList<String> tokens = new ArrayList<>();
        findTokens(url, wrapWithPrefix(MARK), tokens);
        findTokens(url, wrapWithSuffix(MARK), tokens);
        FormListener listener = replacePlaceholders(new FormListener(url, tokens));
        send(listener, callback);
    }

    private void findTokens(String text, String markedToken, ArrayList<String> tokens) {
        String open = markedToken.substring(0, markedToken.indexOf(MARK));
        String close = markedToken.substring(markedToken.indexOf(MARK) + MARK.length());
        if (open.isEmpty() || close.isEmpty()) {
            return;
        }
        Matcher matcher = Pattern.compile(Pattern.quote(open) + ".*?" + Pattern.quote(close)).matcher(text);
        while (matcher.find()) {
            if (!tokens.contains(matcher.group())) {
                tokens.add(matcher.group());
            }
        }
    }
}
