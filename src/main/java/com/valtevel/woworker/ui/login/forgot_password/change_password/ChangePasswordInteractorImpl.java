/*
 * Sends the password change request built from the presenter's data. The password is turned into
 * an MD5 hex string and placed in a body with the client id, user id, email, app version code and
 * stored session. attachPresenter must come before changePassword, since both callbacks and the
 * loading call use the presenter. ItemByIdLoader answers through failureCall or onItemByIdLoaded.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;

import invitation.InvitationPresenter;
import invitation.InvitationView;

import app.api2.ItemByIdLoader;

import app.prefs.BaseResponse;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import strings.StringDecoder;

class ChangePasswordInteractorImpl implements InvitationPresenter, ItemByIdLoader.ItemByIdCallback {

    /**
     * Despite its type name, this holds the presenter that receives loading, error and success
     * calls.
     */
    private InvitationView presenter;

    private final Context context;

    protected ChangePasswordInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void changePassword(ClientConfig company, String userId, String pass, String email) {
        // The default client id is used only when company is null.
        String appClientID = StringDecoder.decode(1689779544407330110L);
        if (company != null) appClientID = String.valueOf(company.getClientId());
        // Only the hash is placed in the request body; the plain password is not.
        String passMD5 = com.valtevel.woworker.utils.AppUtils.md5Hex(pass);
        String jsonSubmit = RequestBodyBuilder.buildOptionalSixFieldBody(appClientID, userId, passMD5, email,
                AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        presenter.startLoading(TranslationManager.translate(StringDecoder.decode(1689779540112362814L)), false);
        ItemByIdLoader.loadItemById(jsonSubmit, this);
    }

    @Override
    public void failureCall(HappyException e) {
        presenter.finishLoading();
        if (presenter != null) presenter.errorService(e);
    }

    @Override
    public void onItemByIdLoaded(BaseResponse response) {
        presenter.finishLoading();
        if (response.isStatusOk()) {
            if (presenter != null) presenter.onSuccess();
        }
    }

    @Override
    public void attachPresenter(InvitationView presenter) {
        this.presenter = presenter;
    }
}
