package app.request;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.BundleLoader;
import app.data.EncryptedKeyValueDb;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;

/**
 * Sends one data string to the backend and reports the outcome to the attached view. sendRequest
 * gathers the session id and user id from UserSession, the stored session and version code from
 * AppUtils, and builds a body with RequestBodyBuilder. It then hands the body to BundleLoader with
 * this presenter as the callback. BundleLoader later calls either onBundleLoaded or failureCall,
 * and each one drives the view's loading methods.
 */
public class RequestPresenter implements RequestContract, BundleLoader.BundleCallback {

    private final EncryptedKeyValueDb preferences;
    private ViewContract view;
    private final Context context;

    public RequestPresenter(Context context) {
        this.context = context;
        this.preferences = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void sendRequest(String data) {
        // Loads the shared session if needed, so a session must be available before a request is
        // sent.
        UserSession userSession = UserSession.getInstance(context);
        String sessionId = userSession.getSessionId();
        String ids = userSession.getId();
        String storedSession = AppUtils.getStoredSession(context);
        String versionCode = AppUtils.getVersionCode(context);
        String body = RequestBodyBuilder.buildSingleItemArrayBodyL0(sessionId, data, ids, versionCode, storedSession);
        // The view is optional. Every view call is null-guarded, so the request still goes out
        // when no view is attached.
        if (view != null) {
            view.hideLoading();
        }
        // Results come back asynchronously through onBundleLoaded or failureCall on this object.
        BundleLoader.fetchWithBundle(body, null  , this);
    }

    @Override
    public void failureCall(HappyException he) {
        // Failure only calls finishLoading. The exception is not passed on to the view.
        if (view != null) {
            view.finishLoading();
        }
    }

    @Override
    public void onBundleLoaded(Bundle bundle) {
        if (view != null) {
            // On success the view gets showLoading and then finishLoading, in that order. The
            // bundle itself is not read.
            view.showLoading();
            view.finishLoading();
        }
    }

    @Override
    public void attachView(ViewContract view) {
        this.view = view;
    }
}
