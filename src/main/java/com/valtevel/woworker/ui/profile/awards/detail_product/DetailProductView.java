/*
 * Screen-side contract for the product detail flow: render a product with the user's coin balance,
 * close after a successful redemption, and surface service errors; it extends FormMessageView.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

interface DetailProductView extends FormMessageView {

    void showProduct( Coin coin, int coinValue, ProductCatalog product );

    void closeWithResult();

    void errorService( HappyException exception );
}
