/*
 * Builds the forgot-password request from the client id, email, app version code and stored
 * session, and hands it to ItemDetailLoader. The loader's callbacks report back through the
 * attached presenter.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.ItemDetailLoader;
import strings.StringDecoder;
import app.model2.ClientConfig;
import app.prefs.BaseResponse;
import app.selection.SelectionPresenter;
import app.selection.SelectionView;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;
import app.util.AppUtils;

/**
 * Sends the forgot-password request and reports back to the presenter. attachView must be called
 * before sendEmail, which dereferences the presenter.
 */
class ForgotRepository implements SelectionPresenter, ItemDetailLoader.ItemDetailCallback {

    private final Context context;

    private SelectionView presenter;

    protected ForgotRepository(Context context) {
        this.context = context;
    }

    /**
     * The client id is sent in string form, so id 42 becomes "42". Progress is started before the
     * loader runs, and each loader callback hides it with finishLoading before doing anything
     * else.
     */
    @Override
    public void sendEmail(ClientConfig item, String email) {

        // Default client id used when no branding was passed in
        String item_id = StringDecoder.decode(1689779849350008126L);
        if (item != null) {
            item_id = String.valueOf(item.getClientId());
        }

        String requestBody = RequestBodyBuilder.buildOptionalFieldBody(
                item_id,
                email,
                AppUtils.getVersionCode(context),
                AppUtils.getStoredSession(context)
                );
        this.presenter.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689779845055040830L)), false);
        ItemDetailLoader.loadItemDetail(requestBody, this);
    }

    @Override
    public void failureCall(HappyException exception) {
        presenter.finishLoading();
        if (presenter != null) {
            presenter.errorService(exception);
        }
    }

    /**
     * Only a response whose status is ok moves the flow on, through onEmailSent, to the code
     * screen.
     */
    @Override
    public void onItemDetailLoaded(BaseResponse response) {
        presenter.finishLoading();
        if (response.isStatusOk()) {
            if (presenter != null) {
                presenter.onEmailSent();
            }
        }
    }

    /**
     * ForgotPresenterImpl calls this in its constructor, right after creating this repository.
     */
    @Override
    public void attachView(SelectionView presenter) {
        this.presenter = presenter;
    }

}
