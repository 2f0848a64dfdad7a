/*
 * Sends a verification code to the backend and passes the outcome back to the presenter.
 * attachPresenter must be called before sendVerificationRequest, because every path dereferences
 * the presenter. The request body joins the client id, email, code, app version code and stored
 * session, and RecordWithIdLoader answers through failureCall or onRecordWithId.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.model2.CompanyConfig;

import app.api2.RecordWithIdLoader;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import app.data.EncryptedKeyValueDb;

import strings.StringDecoder;

class VerificationCodeInteractorImpl implements RecordWithIdLoader.RecordWithIdLoaderCallback {

    private VerificationCodePresenter presenter;

    private final Context context;
    private final EncryptedKeyValueDb session;

    protected VerificationCodeInteractorImpl(Context context) {
        this.context = context;
        session = EncryptedKeyValueDb.getInstance(context);
    }

    public void sendVerificationRequest(ClientConfig configModel, String email, String code) {
        // The default client id is used only when no config is passed; otherwise it is replaced by
        // the config's numeric client id as a string.
        String appClientID = StringDecoder.decode(1689773836395793726L);
        if (configModel != null)
            appClientID = String.valueOf(configModel.getClientId());

        String jsonSubmit = RequestBodyBuilder.buildOptionalThirdNoAuthBodyT(appClientID, email, code,
                AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        // Loading starts before the request, so the finishLoading in either callback always has a
        // progress to clear.
        presenter.startLoading(TranslationManager.translate(StringDecoder.decode(1689773832100826430L)), false);
        RecordWithIdLoader.load(jsonSubmit, this);
    }

    @Override
    public void failureCall(HappyException e) {
        presenter.finishLoading();
        if (presenter != null) presenter.errorService(e);
    }

    @Override
    public void onRecordWithId(CompanyConfig model, String appClientID) {
        presenter.finishLoading();
        if (model != null && model.getStatus() == 1) {
            // The appClientID is passed in the parameter the presenter names code.
            presenter.onCodeVerified(appClientID, model);
        } else {
            ConnectionServiceException e = new ConnectionServiceException();
            presenter.errorService(e);
        }

    }

    public void attachPresenter(VerificationCodePresenter presenter) {
        this.presenter = presenter;
    }

}
