/*
 * Redeems a product by id; setPresenter must come first for results to reach the screen.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

interface DetailProductInteractor {

    void setPresenter( DetailProductPresenter presenter );
    void redeemProduct( int id );

}
