/*
 * Turns a FormListener's template text into a final URL by substituting placeholder tokens, then
 * either delivers the text or hands what remains to a ServiceCallback dispatcher.
 * replacePlaceholders fills tokens from the two constructor strings and the UserSession,
 * fillUserInfo fills them from a UserProfile, and replaceMatchingValue fills one token from a
 * FuncValue and then calls send again. send picks a vendor from the tokens, and sendRequest
 * chooses between delivering the text, requesting by id and requesting by name. The progress
 * methods need the context to be an Activity, and onError needs it to be a BaseActivity.
 */
package app.request2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.forms.Forms.FormListener;
import app.links.UrlCallback;
import app.model2.FuncValue;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.resources.BaseActivity;
import strings.StringDecoder;
import app.util.Logger2;
import app.util.TranslationManager;

import java.util.ArrayList;

public class RequestHelper {
    protected static final String tokenG = StringDecoder.decode(1689697033790606654L);
    protected static final String tokenH = StringDecoder.decode(1689697025200672062L);
    protected static final String tokenI = StringDecoder.decode(1689697016610737470L);
    protected static final String tokenJ = StringDecoder.decode(1689696999430868286L);
    private static final String tokenK = StringDecoder.decode(1689696982250999102L);
    private static final String tokenL = StringDecoder.decode(1689696960776162622L);
    private static final String tokenM = StringDecoder.decode(1689696922121456958L);
    private static final String tokenN = StringDecoder.decode(1689696887761718590L);
    private static final String tokenO = StringDecoder.decode(1689696853401980222L);
    private static final String tokenP = StringDecoder.decode(1689696831927143742L);
    private static final String tokenQ = StringDecoder.decode(1689696806157339966L);
    protected final Context context;
    /**
     * primaryValue and secondaryValue replace the first and second fixed placeholder names in
     * replacePlaceholders.
     */
    private final String primaryValue;
    private final String secondaryValue;
    private final UserSession session;
    private final ServiceCallback dispatcher;
    // progress dialog
    private ProgressDialog progressDialog;

    public RequestHelper(Context context, String primary, String secondary, UserSession session) {
        this.primaryValue = primary;
        this.secondaryValue = secondary;
        this.session = session;
        this.context = context;

        // The dispatcher shares this context and gets this helper as its listener before any
        // request can be sent.
        this.dispatcher = new ServiceCallback(context);
        this.dispatcher.setListener(this);
    }

    // MARK : Service
    protected void sendRequest(FormListener callback, UrlCallback listener, String vendor) {
        if (vendor.isEmpty()) {
            if (callback.getTokens().isEmpty()) {
                this.hideProgress();
                listener.onUrlSelected(callback.getText());
            } else {
                this.dispatcher.requestById(this.session, callback, listener);
            }
        } else {
            vendor = vendor.replace(StringDecoder.decode(1689697308668513598L), StringDecoder.decode(1689697282898709822L));
            this.dispatcher.requestByName(this.session, vendor, callback, listener);
        }
    }

    // MARK : Progress
    public void hideProgress() {
        if (this.progressDialog != null) {
            Activity activity = ((Activity) this.context);
            if (!activity.isDestroyed()) {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            }
        }
    }

    // MARK : Actions
    public void send(FormListener listener, UrlCallback handler) {
        // findPlaceholder supplies the vendor string, or its default when no token carries the
        // vendor marker.
        String updated = this.findPlaceholder(listener);
        this.sendRequest(listener, handler, updated);
    }

    /**
     * Each token that equals one of five fixed names, in either wrapped form, is replaced
     * throughout the text by primaryValue, secondaryValue, session getId(), getSessionId() or
     * getFullName(), and is then dropped from the token list. Unmatched tokens stay in the list,
     * so sendRequest later routes them to requestById.
     */
    public FormListener replacePlaceholders(FormListener result) {
        String newText = result.getText();
        ArrayList<String> newTokens = new ArrayList();

        // The loop iterates result.getTokens() while removals only touch the copy newTokens, so
        // the list being walked never changes; remove drops the first equal entry.
        for (String current : result.getTokens()) {
            newTokens.add(current);

            if (this.wrapWithPrefix(StringDecoder.decode(1689697708100472126L)).equals(current)
                    || this.wrapWithSuffix(StringDecoder.decode(1689697686625635646L)).equals(current)) {
                newText = this.replaceSafely(newText, current, this.primaryValue);
                newTokens.remove(current);
            }

            if (this.wrapWithPrefix(StringDecoder.decode(1689697665150799166L)).equals(current)
                    || this.wrapWithSuffix(StringDecoder.decode(1689697626496093502L)).equals(current)) {
                newText = this.replaceSafely(newText, current, this.secondaryValue);
                newTokens.remove(current);
            }

            if (this.wrapWithPrefix(StringDecoder.decode(1689697587841387838L)).equals(current)
                    || this.wrapWithSuffix(StringDecoder.decode(1689697553481649470L)).equals(current)) {
                newText = this.replaceSafely(newText, current, this.session.getId());
                newTokens.remove(current);
            }

            if (this.wrapWithPrefix(StringDecoder.decode(1689697519121911102L)).equals(current)
                    || this.wrapWithSuffix(StringDecoder.decode(1689697484762172734L)).equals(current)) {
                newText = this.replaceSafely(newText, current, this.session.getSessionId());
                newTokens.remove(current);
            }

            if (this.wrapWithPrefix(StringDecoder.decode(1689697450402434366L)).equals(current)
                    || this.wrapWithSuffix(StringDecoder.decode(1689697428927597886L)).equals(current)) {
                newText = this.replaceSafely(newText, current, this.session.getFullName());
                newTokens.remove(current);
            }
        }

        result.setText(newText);
        result.setTokens(newTokens);
        return result;
    }

    /**
     * Handles only the first token that contains key as a substring: that token is replaced in the
     * text by fd's value and removed from the token list, then send runs the whole request step
     * again on what remains.
     */
    public void replaceMatchingValue(FuncValue fd, String key, FormListener static_response, UrlCallback results) {
        for (String current : static_response.getTokens()) {
            if (current.contains(key)) {
                String oldText = static_response.getText();
                ArrayList<String> oldTokens = static_response.getTokens();

                String newText = this.replaceSafely(oldText, current, fd.getFuncValue());
                oldTokens.remove(current);

                static_response.setTokens(oldTokens);
                static_response.setText(newText);
                // The break ends the loop right after the token list is modified, so iteration
                // never continues over the changed list.
                break;
            }
        }

        this.send(static_response, results);
    }

    /**
     * Replaces each token equal to a wrapped UserInfo key with that entry's value, then passes the
     * text to the callback; fix and its tokens are left unchanged. Because replace swaps every
     * occurrence, the first UserInfo with a given key wins, and later duplicates find nothing left
     * to replace. Placeholders without a matching key stay in the text.
     */
    public void fillUserInfo(UserProfile data, FormListener fix, UrlCallback callback) {
        ArrayList<UserInfo> userInfo = data.getUserInfos();
        String newText = fix.getText();

        for (String current : fix.getTokens()) {
            for (UserInfo info : userInfo) {
                if (this.wrapWithPrefix(info.getKey()).equals(current)
                        || this.wrapWithSuffix(info.getKey()).equals(current)) {
                    newText = this.replaceSafely(newText, current, info.getValue());
                }
            }
        }

        callback.onUrlSelected(newText);
    }

    // MARK : Filters
    public String passThrough(String input) {
        return input;
    }

    // MARK : Utilities
    protected String replaceSafely(String origText, String token, String input) {
        try {
            origText = origText.replace(token, input);
        } catch (Exception ex) {
            Logger2.error(StringDecoder.decode(1689697227064134974L), StringDecoder.decode(1689697111100017982L), ex);
        }
        return origText;
    }

    /**
     * Returns the default value unless some token contains the vendor marker; the first such
     * token, after four fixed substring replacements, becomes the vendor, and later tokens are not
     * checked.
     */
    protected String findPlaceholder(FormListener update) {
        String send = StringDecoder.decode(1689697407452761406L); //Default value
        for (String current : update.getTokens()) {

            if (current.contains(StringDecoder.decode(1689697403157794110L))) {
                send = current.replace(StringDecoder.decode(1689697377387990334L), StringDecoder.decode(1689697368798055742L))
                        .replace(StringDecoder.decode(1689697364503088446L), StringDecoder.decode(1689697355913153854L))
                        .replace(StringDecoder.decode(1689697351618186558L), StringDecoder.decode(1689697334438317374L))
                        .replace(StringDecoder.decode(1689697330143350078L), StringDecoder.decode(1689697312963480894L));

                break;
            }
        }
        return send;
    }

    /**
     * These two helpers build the two accepted wrapped forms of a name, and every token comparison
     * checks both forms.
     */
    protected String wrapWithSuffix(String string) {
        return StringDecoder.decode(1689697261423873342L) + string + StringDecoder.decode(1689697244244004158L);
    }

    protected String wrapWithPrefix(String symbol) {
        return StringDecoder.decode(1689697278603742526L) + symbol + StringDecoder.decode(1689697270013807934L);
    }

    // MARK : Progress
    public void showProgress() {
        // Creates the dialog once and reuses it afterwards.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this.context);
        }

        // The message, the non-cancelable flag and show are applied only when the dialog is not
        // already showing, so repeated calls do not show it twice.
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(TranslationManager.getTranslation(StringDecoder.decode(1689697076740279614L)));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * context must be a BaseActivity; the exception goes to its handleError.
     */
    public void onError(HappyException ex) {
        BaseActivity activity = (BaseActivity) this.context;
        activity.handleError(ex);
    }
}
