/*
 * Requests a ClientConfig for a client code and reports the outcome to the attached DataView.
 * loadClientConfig builds a request body from the code, the app version code and the stored
 * session, shows a loading message, and calls DetailsLoader.fetchDetails with this object as the
 * callback. A response counts as success only when the config is non-null with status 1; the raw
 * response body then becomes its token. Otherwise a ConnectionServiceException is reported.
 * attachView must run before loadClientConfig, which the presenter's constructor does.
 */
package com.valtevel.woworker.ui.login.client_code;

import android.content.Context;

import app.evaluation.contract.BasePresenter;
import app.evaluation.contract.DataView;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;

import app.api2.DetailsLoader;

import ui.login.links.LoginFieldStyler;

import strings.StringDecoder;

import app.util.RequestBodyBuilder;
import app.util.AppUtils;
import app.util.TranslationManager;

class ClientCodeService implements BasePresenter, DetailsLoader.Callback {
    private final Context context;
    /**
     * Null until attachView is called; all callbacks report through it.
     */
    private DataView view;

    protected ClientCodeService(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(DataView dataView) {
        this.view = dataView;
    }

    @Override
    public void loadClientConfig(String code) {
        String body = RequestBodyBuilder.buildThreeFieldNoAuthBodyW1(code, AppUtils.getVersionCode(this.context), AppUtils.getStoredSession(this.context));
        this.view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689769803421502782L)), false);
        // -1 and null are passed as given; this object receives the loader's callbacks.
        DetailsLoader.fetchDetails(body, -1, null, this);
    }

    @Override
    public void onDetailsLoaded(ClientConfig clientConfig, int type, LoginFieldStyler style, String responseBody) {
        this.view.finishLoading();
        // A null config or any status other than 1, for example 0, is reported as a
        // ConnectionServiceException instead of a result.
        if (clientConfig == null || clientConfig.getStatus() != 1) {
            ConnectionServiceException connectionServiceException = new ConnectionServiceException();
            this.view.errorService(connectionServiceException);
            return;
        }
        // The token stored on the config is the raw response body string.
        clientConfig.setToken(responseBody);
        this.view.showResult(clientConfig);
    }

    @Override
    public void failureCall(HappyException happyException) {
        this.view.finishLoading();
        // The view is read into a local and null-checked before the exception is forwarded.
        DataView dataView = this.view;
        if (dataView != null) {
            dataView.errorService(happyException);
        }
    }

    @Override
    public void onFailure(HappyException happyException) {
        // Same handling as failureCall: hide loading, then forward the exception if a view is
        // attached.
        this.view.finishLoading();
        DataView dataView = this.view;
        if (dataView != null) {
            dataView.errorService(happyException);
        }
    }
}
