package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.DetailBundleLoader;
import app.content.ContentInteractor;
import app.content.ContentView;
import strings.StringDecoder;
import app.model2.ClientConfig;
import app.model2.ClientConfig2;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;
import app.util.AppUtils;

/**
 * Sends the email and code for verification. setView must be called before sendCode.
 */
class VerificationCodeRepository implements ContentInteractor, DetailBundleLoader.DetailBundleLoaderCallback {

    private final Context context;

    private ContentView presenter;

    protected VerificationCodeRepository(Context context) {
        this.context = context;
    }

    @Override
    public void sendCode(ClientConfig item, String email, String code) {
        // Default client id used when no branding was passed in
        String item_id = StringDecoder.decode(1689780291731639614L);
        if (item != null) {
            item_id = String.valueOf(item.getClientId());
        }

        String requestBody = RequestBodyBuilder.buildOptionalTripleBody(
                item_id,
                email,
                code,
                AppUtils.getVersionCode(context),
                AppUtils.getStoredSession(context)
        );
        this.presenter.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689780287436672318L)), false);

        // The code travels with the request so it is available again in the callback
        final Bundle extra = new Bundle();
        extra.putString(StringDecoder.decode(1689780253076933950L), code);
        // The callback gets the same Bundle back, which gives it the code without keeping any
        // field state.
        DetailBundleLoader.load(requestBody, extra, this);
    }

    @Override
    public void failureCall(HappyException exception) {
        // presenter is used before the null check, so the check below cannot prevent a
        // NullPointerException here.
        presenter.finishLoading();
        if (presenter != null) {
            presenter.errorService(exception);
        }
    }

    @Override
    public void onDetailReady(ClientConfig2 response, Bundle extra) {
        presenter.finishLoading();
        // Only a status of exactly 1 counts as success. A null response or any other status is
        // reported as a connection error.
        if (response != null && response.getStatus() == 1) {
            // This key must match the one used in sendCode, or the code passed forward will be
            // null.
            String code = extra.getString(StringDecoder.decode(1689780231602097470L));
            presenter.onCodeVerified(response, code);
        } else {
            ConnectionServiceException exception = new ConnectionServiceException();
            presenter.errorService(exception);
        }
    }

    @Override
    public void setView(ContentView presenter) {
        this.presenter = presenter;
    }
}
