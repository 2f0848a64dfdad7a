/*
 * Links the product detail view to the redeem interactor. The constructor registers itself with
 * the interactor, reads the coin, balance and product from the launching intent, and immediately
 * calls showProduct, so the view's layout must already be in place. After that it mostly forwards:
 * redeem sends the product id, and the success, error and loading callbacks go straight to the
 * view.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

import android.content.Intent;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

class DetailProductPresenterImpl implements DetailProductPresenter {

    private final DetailProductView view;
    private final DetailProductInteractor interactor;
    private Coin coin;
    private int coinValue;
    private ProductCatalog product;

    public DetailProductPresenterImpl( DetailProductView view, Intent i ) {
        this.view = view;
        this.interactor = new DetailProductInteractorImpl( view.getContext() );
        this.interactor.setPresenter( this );

        readIntent( i );
        view.showProduct( coin, coinValue, product );
    }

    private void readIntent( Intent i ) {
        coin = (Coin) i.getSerializableExtra( strings.StringDecoder.decode(1689941872696282430L) );
        // The balance falls back to 0 when the extra is absent, which makes the badge open the
        // info dialog and hides the buy button for any positive price.
        coinValue = i.getIntExtra( strings.StringDecoder.decode(1689941851221445950L), 0 );
        product = (ProductCatalog) i.getSerializableExtra( strings.StringDecoder.decode(1689941791091903806L) );
    }

    @Override
    public Coin getCoin() {
        return coin;
    }

    @Override
    public int getCoinValue() {
        return coinValue;
    }

    @Override
    public void redeem() {
        interactor.redeemProduct( product.getId() );
    }

    @Override
    public void onRedeemSuccess() {
        view.closeWithResult();
    }

    @Override
    public void errorService( HappyException exception ) {
        view.errorService( exception );
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading( String message, boolean isPublication ) {
        view.showMessage( message );
    }
}
