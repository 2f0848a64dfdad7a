/*
 * The coin and balance getters feed the screen's menu badge; the remaining methods start a
 * redemption and relay the interactor's loading, success and error callbacks.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface DetailProductPresenter {

    Coin getCoin();
    int getCoinValue();

    void redeem();

    void onRedeemSuccess();

    void errorService( HappyException exception );

    void finishLoading();

    void startLoading( String message, boolean isPublication );
}
