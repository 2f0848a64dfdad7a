/*
 * Runs the evaluation screen's network requests and passes their results back to an attached
 * EvaluationView. search and requestDetails read the current UserSession, build a request body
 * from the session id, area id, type, app version code and stored session, show a message, then
 * start a SummaryRequest or OptionalRecordLoader call with this object as callback.
 * onSummaryLoaded, onOptionalLoaded and failureCall forward the result or error to the view and
 * then call finishLoading. attachView has to run before any result arrives, because every callback
 * checks for a null view and drops the result if there is none.
 */
package app.evaluations.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.HashtagList;
import app.model2.UserSession;
import app.model2.WallContent;

import strings.StringDecoder;

import app.api2.OptionalRecordLoader;
import app.api2.SummaryRequest;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import app.data.EncryptedKeyValueDb;

public class EvaluationPresenter implements EvaluationRepository, OptionalRecordLoader.OptionalRecordLoaderCallback, SummaryRequest.SummaryCallback {
    private final Context context;
    /**
     * Key-value store that search reads a per-user value from, keyed by the user id; that value
     * goes into the request body.
     */
    private final EncryptedKeyValueDb preferences;
    /**
     * Set only through attachView; null until then, and each use checks for null first.
     */
    private EvaluationView view;

    public EvaluationPresenter(Context context) {
        this.context = context;
        this.preferences = EncryptedKeyValueDb.getInstance(context);
    }

    // Replaces every delimited segment of the text with its normalized form.
    private String removeAccentsFromSegments(String text) {
        String delim =  StringDecoder.decode(1689913770725264702L);
        int start=0;
        // Repeats while the delimiter still occurs at or after start; each pass moves start to the
        // end of the segment just handled.
        while(text.indexOf(delim, start)!=-1) {
            int startIndex = text.indexOf(StringDecoder.decode(1689913762135330110L), start);
            int endIndex = text.indexOf(StringDecoder.decode(1689913753545395518L), startIndex);
            // A segment with no closing marker runs to the end of the text.
            if(endIndex==-1) {
                endIndex=text.length();
            }
            String toReplace = text.substring(startIndex,endIndex);
            // String.replace swaps every occurrence of this segment text in the whole string, not
            // only the one found at startIndex.
            text = text.replace(toReplace,com.valtevel.woworker.utils.AppUtils.removeAccents(toReplace));
            start=endIndex;
        }
        return text;
    }

    public void onOptionalLoaded(HashtagList response) {
        if (this.view != null) {
            this.view.showList(response);
            this.view.finishLoading();
        }
    }

    public void search(String text, String areaId, int type) {
        // An empty or null text sends nothing, and no message or finishLoading is delivered.
        if (!TextUtils.isEmpty(text)) {
            UserSession user = getUserData();
            // With no session, nothing is sent and the view is told nothing.
            if (user != null) {
                String normalizedText = removeAccentsFromSegments(text);
                // Value stored under the user's id, sent as the fourth field of the body.
                String mac = this.preferences.readItemValue(user.getId());
                String body = RequestBodyBuilder.buildFiveFieldBodyC2(user.getSessionId(), areaId, normalizedText, mac, type, AppUtils.getVersionCode(this.context), AppUtils.getStoredSession(this.context));
                if (this.view != null) {
                    this.view.showMessage(TranslationManager.getTranslation( StringDecoder.decode(1689913813674937662L)));
                }
                // The result comes back through onSummaryLoaded, or failureCall on error.
                SummaryRequest.fetch(body, this);
            }
        }
    }

    public void requestDetails(String areaId, int type) {
        UserSession user = getUserData();
        if (user != null) {
            String body = RequestBodyBuilder.buildStringIntFieldsBody(user.getSessionId(), areaId, type, AppUtils.getVersionCode(this.context), AppUtils.getStoredSession(this.context));
            if (this.view != null) {
                this.view.showMessage(TranslationManager.getTranslation( StringDecoder.decode(1689913856624610622L)));
            }
            // The result comes back through onOptionalLoaded, or failureCall on error.
            OptionalRecordLoader.load(body, true, this);
        }
    }

    public void failureCall(HappyException exception) {
        if (this.view != null) {
            this.view.errorService(exception);
            this.view.finishLoading();
        }
    }

    public void onSummaryLoaded(WallContent wallContent) {
        if (this.view != null) {
            this.view.showCounts(wallContent);
            this.view.finishLoading();
        }
    }

    public void attachView(EvaluationView view) {
        this.view = view;
    }

    public UserSession getUserData() {
        return UserSession.getInstance(this.context);
    }
}
