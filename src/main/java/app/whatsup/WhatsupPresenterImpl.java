/*
 * Backs the whatsup screen. requestSurveys sends a request through IndexedBundleLoader with this
 * object as callback, and onIndexedLoaded or onError hand the outcome to the attached WhatsupView.
 * It also reads and writes the stored data that WhatsupHelper checks, survey postponements and the
 * last-shown time, in the same EncryptedKeyValueDb. setView must be called before startSurveyFlow;
 * the other callbacks do nothing when no view is set.
 */
package app.whatsup;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;
import app.model2.WhatsupHomeResponse;

import java.util.ArrayList;

import app.login.session.SessionManager;

import app.api2.IndexedBundleLoader;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;

import app.prefs.SecurePrefs;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

import strings.StringDecoder;

class WhatsupPresenterImpl implements WhatsupPresenter, IndexedBundleLoader.IndexedBundleLoaderCallback {

    private final Context context;
    private final EncryptedKeyValueDb storage;
    private WhatsupView view;

    public WhatsupPresenterImpl(Context context) {
        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Shows a SessionManager logout confirmation hosted by the view's activity, so a view must be
     * attached. Without a session nothing happens.
     */
    @Override
    public void startSurveyFlow() {
        UserSession userData = getUserData();
        if (userData == null) return;

        SessionManager sessionManager = new SessionManager(view.getActivity());
        sessionManager.showLogoutConfirm();
    }

    /**
     * The hash is saved per user only while a view is attached; if the view is gone when the load
     * finishes, neither the hash nor the data is used.
     */
    @Override
    public void onIndexedLoaded(WhatsupHomeResponse response, Bundle bundle, String hash) {
        if (view != null) {
            UserSession userData = getUserData();
            if (userData != null) {
                storage.putValue(MessageFormatter.whatsupHashKey(userData.getId()), hash);
            }
            view.showSurveys(response);
        }
    }

    @Override
    public void onError(HappyException exception) {
        failureCall(exception);
    }

    /**
     * Reads a secure preference whose key is a fixed prefix plus the user id; with no session, a
     * fixed default string is returned instead.
     */
    @Override
    public String getPostponeTime() {
        UserSession userData = getUserData();
        return userData != null ? SecurePrefs.getString(context, StringDecoder.decode(1689729520923233598L) + userData.getId()) : StringDecoder.decode(1689729525218200894L);
    }

    /**
     * Stores the time as a decimal string, which WhatsupHelper.isTimeToShowAgain parses with
     * Long.parseLong and compares against a one-hour window.
     */
    @Override
    public void saveLastShownTime(long timestamp) {

        UserSession userData = getUserData();
        if (userData != null) {
            storage.putValue(MessageFormatter.lastShownKey(userData.getId()), String.valueOf(timestamp));
        }
    }

    /**
     * The body combines the session id, the value stored under the user id, the app version code
     * and the stored session; nothing is sent without a session.
     */
    @Override
    public void requestSurveys() {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String sessionId = userData.getSessionId();
        String locale = storage.readItemValue(userData.getId());
        String body = RequestBodyBuilder.buildFourFieldBodyG(sessionId, locale, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        IndexedBundleLoader.load(body, null, this);
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
        }
    }

    /**
     * Shares the postponement data with WhatsupHelper.shouldShow, so infos saved here change which
     * surveys it treats as pending.
     */
    @Override
    public PostponeSurvey getPostponeSurvey() {
        return storage.getPostponeSurvey();
    }

    @Override
    public void saveSurveyInfos(ArrayList<PostponeSurveyInfo> surveyInfos) {
        storage.savePostponeSurvey(surveyInfos);
    }

    @Override
    public void setView(WhatsupView view) {
        this.view = view;
    }

    @Override
    public boolean isFlagSet() {
        return SecurePrefs.getBoolean(context, StringDecoder.decode(1689729404959116606L));
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }
}
