/*
 * Turns coin responses into what the catalog screen shows: a coin balance, a category filter row
 * and a list adapter, for one of two list kinds chosen by an integer mode read from the screen's
 * arguments. On construction it first replays any cached JSON response, then asks the data source
 * to fetch a fresh one; both paths reach applyResponse, which rebuilds the categories and either
 * creates the adapter or updates it. The latest response is kept in catalogResponse and the single
 * adapter in adapter, and both are read again later by category filtering and by item clicks.
 */
package app.catalog.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.model2.CoinsResponse;
import strings.StringDecoder;
import app.util.Logger2;
import app.util.ResponseParser;
import app.util.TranslationManager;

class CatalogPresenterImpl implements CatalogPresenter {

    private final CatalogView view;

    /**
     * Read from the arguments; 1001 picks the products path, any other value (0 when absent) the
     * conversions path. It decides the adapter type and which response list is used everywhere.
     */
    private int filterMode;
    /**
     * Created from the first non-empty list and reused afterwards; holds a RewardsAdapter in mode
     * 1001, otherwise an OrdersAdapter.
     */
    private Object adapter;
    private String cachedJson;
    /**
     * Last applied response, from cache or network; filtering and the click handlers read it, so
     * it is set before applyResponse runs in every path.
     */
    private CoinsResponse catalogResponse;
    private final CatalogSource source;

    private static final String logTag =
            StringDecoder.decode(1689942933553204542L);

    public CatalogPresenterImpl(final CatalogView view,
                                final Bundle bundle) {
        this.view = view;
        // The source is wired to this presenter before any fetch so its callbacks and loading
        // prompt have a target.
        source = new CatalogSourceImpl(view.getContext());
        source.setPresenter(this);
        readFilterMode(bundle);
        // 1001 selects the products list, any other type the conversions list
        if (filterMode == 1001) {
            // Cached data is shown first so the screen fills at once; the fetch that follows only
            // replaces it when the network JSON differs from the cached copy.
            loadCatalogFromCache();
            source.fetchCatalogByCategory();
        } else {
            loadCategoriesFromCache();
            source.fetchCatalog();
        }
    }

    /**
     * Linear scan by id that returns false for an empty list. The list holds only real categories
     * here because extractCategories adds the id -1 entry after its loop, so the cast through the
     * raw list holds.
     */
    private boolean containsCategory(final ArrayList<Object> list,
                                     final ProductCatalogCategory category) {
        boolean duplicated = false;
        for (ProductCatalogCategory _category : (ArrayList<ProductCatalogCategory>) (ArrayList) list) {
            if (_category.getId() == category.getId()) {
                duplicated = true;
                break;
            }
        }
        return duplicated;
    }

    /**
     * Shared end point for cached and fetched responses: publishes the categories of the list for
     * the current mode, then binds that same list to the adapter.
     */
    private void applyResponse(final CoinsResponse response) {
        if (filterMode == 1001) {
            ArrayList<ProductCatalog> products = response.getProducts();
            view.showCategories(extractCategories(products));
            bindCatalogList(products);
        } else {
            ArrayList<ProductCatalog> conversions = response.getConversions();
            view.showCategories(extractCategories(conversions));
            bindGroupedList(conversions);
        }
    }

    /**
     * Builds the visible subset for the picked category and pushes it into the existing adapter
     * instead of replacing it; with products in categories 3, 5, 3 and category 3 picked, the
     * first and third product remain.
     */
    private void filterByCategory(final Object adapter,
                                  final ProductCatalogCategory category,
                                  final ArrayList<ProductCatalog> products) {

        ArrayList<ProductCatalog> list = new ArrayList<>();

        // id -1 is the "all" pseudo-category
        if (category.getId() == -1) {
            list.addAll(products);
        } else {
            for (ProductCatalog product : products) {
                if (product.getProductCatalogCategory().getId() == category.getId()) {
                    list.add(product);
                }
            }
        }

        // Rewards lists take only the coin and the items; the other kind also takes the total
        // conversions from the latest response.
        if (adapter instanceof RewardsAdapter) {
            ((RewardsAdapter) this.adapter).updateData(catalogResponse.getCoin(), list);
        } else {
            ((OrdersAdapter) this.adapter).updateData(
                    catalogResponse.getCoin(),
                    catalogResponse.getTotalConversions(),
                    list);
        }
    }

    /**
     * Builds the pseudo-category with id -1 that filterByCategory treats as no filter, its name
     * taken from the translation lookup.
     */
    private Object createAllCategory() {
        ProductCatalogCategory filter = new ProductCatalogCategory();
        filter.setId(-1);
        filter.setName(TranslationManager.getTranslation(StringDecoder.decode(1689942950733073726L)));
        return filter;
    }
    /**
     * Collects distinct categories in first-seen order and puts the id -1 entry in front, so ids
     * 3, 5, 3 give [all, 3, 5]. An empty product list yields an empty list with no id -1 entry,
     * which the view ignores.
     */
    private ArrayList<Object> extractCategories(final ArrayList<ProductCatalog> products) {
        ArrayList<Object> categories = new ArrayList<>();
        for (ProductCatalog product : products) {
            ProductCatalogCategory category = product.getProductCatalogCategory();
            if (!containsCategory(categories, category)) {
                categories.add(category);
            }
        }
        if (categories.size() > 0) {
            categories.add(0, createAllCategory());
        }
        return categories;
    }
    /**
     * An empty list only toggles the empty state and leaves any existing adapter untouched. The
     * first non-empty list creates the adapter and hands it to the view; later ones just update
     * its data.
     */
    private void bindCatalogList(final ArrayList<ProductCatalog> products) {
        if (products.size() > 0) {
            view.showEmptyState(false);
            if (adapter == null) {
                adapter = new RewardsAdapter(
                        view.getActivity(),
                        catalogResponse.getCoin(),
                        products,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each row carries its product as the view tag; coin and balance
                                // are read from catalogResponse at click time, so they reflect the
                                // latest response. The click parameter shadows the field, hence
                                // the qualified outer reference.
                                ProductCatalog product = (ProductCatalog) view.getTag();
                                CatalogPresenterImpl.this.view.openProductDetail(
                                        catalogResponse.getCoin(),
                                        catalogResponse.getTotalBalance(), product);
                            }
                        });
                view.showAdapter(adapter);
            } else {
                ((RewardsAdapter) adapter).updateData(catalogResponse.getCoin(), products);
            }
        } else {
            view.showEmptyState(true);
        }
    }

    /**
     * Reads the cached JSON under the catalog key and does nothing if it is null or empty. A parse
     * failure is logged and falls back to a default-constructed response, so the result is stored
     * and shown only when its status is 1.
     */
    private void loadCatalogFromCache() {
        cachedJson = source.getCachedCatalog();
        if (!TextUtils.isEmpty(cachedJson)) {
            CoinsResponse coinsResponse = new CoinsResponse();
            try {
                coinsResponse = ResponseParser.parseCoinsResponse(cachedJson);
            } catch (HappyException hex) {
                Logger2.error(StringDecoder.decode(1689943225610980670L),
                        StringDecoder.decode(1689943135416667454L), hex);
            }
            if (coinsResponse.getStatus() == 1) {
                catalogResponse = coinsResponse;
                view.showCoinBalance(
                        coinsResponse.getCoin(),
                        coinsResponse.getTotalBalance());
                applyResponse(coinsResponse);
            }
        }
    }

    /**
     * Same steps as loadCatalogFromCache but reading the categories key, for the non-1001 mode.
     */
    private void loadCategoriesFromCache() {
        cachedJson = source.getCachedCategories();
        if (!TextUtils.isEmpty(cachedJson)) {
            CoinsResponse coinsResponse = new CoinsResponse();
            try {
                coinsResponse = ResponseParser.parseCoinsResponse(cachedJson);
            } catch (HappyException hex) {
                Logger2.error(StringDecoder.decode(1689943088172027198L),
                        StringDecoder.decode(1689942997977713982L), hex);
            }
            if (coinsResponse.getStatus() == 1) {
                catalogResponse = coinsResponse;
                view.showCoinBalance(
                        coinsResponse.getCoin(),
                        coinsResponse.getTotalBalance());
                applyResponse(coinsResponse);
            }
        }
    }

    /**
     * Mirror of bindCatalogList for the other mode, building an OrdersAdapter that also receives
     * the total conversions count.
     */
    private void bindGroupedList(final ArrayList<ProductCatalog> products) {
        if (products.size() > 0) {
            view.showEmptyState(false);
            if (adapter == null) {
                adapter = new OrdersAdapter(
                        view.getActivity(),
                        catalogResponse.getCoin(),
                        catalogResponse.getTotalConversions(),
                        products,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ProductCatalog product = (ProductCatalog) view.getTag();
                                CatalogPresenterImpl.this.view.openProductDetail(
                                        catalogResponse.getCoin(),
                                        catalogResponse.getTotalBalance(), product);
                            }
                        });
                view.showAdapter(adapter);
            } else {
                ((OrdersAdapter) adapter).updateData(
                        catalogResponse.getCoin(),
                        catalogResponse.getTotalConversions(),
                        products);
            }
        } else {
            view.showEmptyState(true);
        }
    }

    /**
     * Called by the source when the fetch used in mode 1001 returns JSON that differs from the
     * cache; the same steps as a cache hit follow.
     */
    @Override
    public void onCatalogLoaded(CoinsResponse coinsResponse) {
        catalogResponse = coinsResponse;
        view.showCoinBalance(coinsResponse.getCoin(), coinsResponse.getTotalBalance());
        applyResponse(coinsResponse);
    }

    /**
     * Refilters the list that matches the current mode against the last response, using the
     * adapter built by the bind methods.
     */
    @Override
    public void onCategoryFiltered(ProductCatalogCategory category) {
        if (filterMode == 1001) {
            filterByCategory((RewardsAdapter) adapter, category, catalogResponse.getProducts());
        } else {
            filterByCategory((OrdersAdapter) adapter, category, catalogResponse.getConversions());
        }
    }

    /**
     * Reached from the other fetch path when its fresh JSON differs from the cache; does the same
     * as onCatalogLoaded.
     */
    @Override
    public void onCatalogRefreshed(CoinsResponse coinsResponse) {
        catalogResponse = coinsResponse;
        view.showCoinBalance(
                coinsResponse.getCoin(),
                coinsResponse.getTotalBalance());
        applyResponse(coinsResponse);
    }

    /**
     * A missing key gives 0, which selects the conversions path.
     */
    private void readFilterMode(final Bundle bundle) {
        filterMode = bundle.getInt(
                StringDecoder.decode(1689943268560653630L),
                0);
    }

    @Override
    public void errorService(final HappyException happyException) {
        view.errorService(happyException);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Forwards only the message; the fragment shows it with blocking progress that finishLoading
     * later hides.
     */
    @Override
    public void startLoading(String message, boolean hasDismiss) {
        view.showMessage(message);
    }
}
