/*
 * Connects a RequestHelper to two asynchronous loaders. requestByName and requestById each build a
 * request body from the session, the app version code and the stored session, show progress, and
 * hand that body to ConfigFetcher or FormLoader with this object as the callback. The loaders
 * answer through onChainLoaded, onListenersReady or failureCall, which pass the result on to the
 * helper. setListener has to be called before any request or callback, because each path reads the
 * listener field.
 */
package app.request2;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.FuncValue;
import app.model2.UserProfile;
import app.model2.UserSession;

import app.api2.ConfigFetcher;
import app.api2.FormLoader;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;

import app.links.UrlCallback;

import app.forms.Forms;

class ServiceCallback implements FormLoader.ChainCallback, ConfigFetcher.ConfigFetcherCallback {
    private final Context context;
    private RequestHelper listener;

    public ServiceCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onChainLoaded(UserProfile user, Forms.FormListener listener, UrlCallback urlCallback) {
        this.listener.hideProgress();
        // The parameter named listener is the FormListener, which shadows the field. Only
        // this.listener refers to the RequestHelper.
        this.listener.fillUserInfo(user, listener, urlCallback);
    }

    public void requestByName(UserSession user, String entity, Forms.FormListener listener, UrlCallback urlCallback) {
        // Progress is shown only after the body is built. Either onChainLoaded or failureCall
        // later hides it.
        String data = RequestBodyBuilder.buildTripleStringAuthBody(user.getSessionId(), entity, AppUtils.getVersionCode(context),
                AppUtils.getStoredSession(context));
        this.listener.showProgress();
        ConfigFetcher.initWith(data, entity, listener, urlCallback, this);

    }

    public void requestById(UserSession user, Forms.FormListener listener, UrlCallback urlCallback) {
        // Unlike requestByName, this sends the user id instead of an entity name, and the result
        // arrives through onChainLoaded.
        String data = RequestBodyBuilder.buildFourFieldBodyX1(user.getId(), user.getSessionId(), AppUtils.getVersionCode(context),
                AppUtils.getStoredSession(context));
        this.listener.showProgress();
        FormLoader.loadFormWithListener(data, listener, urlCallback, this);
    }

    @Override
    public void failureCall(HappyException e) {
        this.listener.hideProgress();
        if (listener != null)
            listener.onError(e);
    }

    @Override
    public void onListenersReady(FuncValue funcValue, String entity, Forms.FormListener formListener, UrlCallback urlCallback) {
        this.listener.replaceMatchingValue(funcValue, entity, formListener, urlCallback);
    }

    public void setListener(RequestHelper listener) {
        this.listener = listener;
    }
}
