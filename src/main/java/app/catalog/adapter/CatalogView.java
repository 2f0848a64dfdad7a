/*
 * Lists what the catalog presenter asks of its screen: balance, category filter, list adapter,
 * empty state, product detail and error reporting. Adapters are passed as plain Object.
 */
package app.catalog.adapter;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.mvp.FormMessageView;

public interface CatalogView extends FormMessageView {
    void openProductDetail(Coin coin, int total, ProductCatalog product);

    void showCoinBalance(Coin coin, int total);

    void showAdapter(Object adapter);

    void errorService(HappyException happyException);

    void showEmptyState(boolean showEmpty);

    void showCategories(ArrayList<Object> categories);
}
