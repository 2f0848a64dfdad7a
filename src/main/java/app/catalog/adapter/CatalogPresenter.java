/*
 * Declares the callbacks a catalog data source uses to hand the presenter loaded or refreshed coin
 * responses, errors and loading-state changes, plus the filter category a user picks.
 */
package app.catalog.adapter;

import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CoinsResponse;

public interface CatalogPresenter {
    void onCatalogLoaded(CoinsResponse coinsResponse);
    void onCategoryFiltered(ProductCatalogCategory category);
    void onCatalogRefreshed(CoinsResponse coinsResponse);
    void errorService(HappyException happyException);
    void finishLoading();
    void startLoading(String message, boolean hasDismiss);
}
