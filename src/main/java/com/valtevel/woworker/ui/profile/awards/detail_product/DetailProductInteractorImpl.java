/*
 * Sends a product redemption request and reports the outcome to the presenter. redeemProduct
 * builds a request body from the session id, product id, app version code and stored session, asks
 * the presenter to show a loading message, then hands the body to AttachmentLoader with this
 * object as the callback. failureCall relays the error and onAttachment relays success, each
 * followed by finishLoading.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import cn.AttachmentLoader;

class DetailProductInteractorImpl implements DetailProductInteractor, AttachmentLoader.AttachmentCallback {

    private final Context context;
    private DetailProductPresenter presenter;
    private final EncryptedKeyValueDb storage;

    public DetailProductInteractorImpl( Context context ) {
        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance( context );
    }

    @Override
    public void redeemProduct( int productId ) {

        UserSession api = getApiClient();
        // With no UserSession nothing is sent and no progress is shown, so the screen gets no
        // callback at all.
        if ( api != null ) {

            String method = RequestBodyBuilder.buildIntPairBody(
                    api.getSessionId(),
                    productId,
                    AppUtils.getVersionCode( context ),
                    AppUtils.getStoredSession( context )
            );
            // Without a registered presenter the request still goes out, but no progress or result
            // reaches the screen.
            if( presenter != null ) {
                presenter.startLoading( TranslationManager.getTranslation( strings.StringDecoder.decode(1689941722372427070L) ), false );
            }

            AttachmentLoader.loadAttachment( method, this );
        }
    }

    @Override
    public void failureCall( HappyException e ) {
        if( presenter != null ) {
            presenter.errorService( e );
            presenter.finishLoading();
        }
    }

    /**
     * Any response counts as success; the body's content is not inspected here.
     */
    @Override
    public void onAttachment( BaseResponse responseBoby ) {
        if( presenter != null ) {
            presenter.onRedeemSuccess();
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter( DetailProductPresenter presenter ) {
        this.presenter = presenter;
    }

    public UserSession getApiClient() {
        return UserSession.getInstance( context );
    }
}
