/*
 * Fetches catalog data two ways, exposes cached JSON for each, and reports back to a set
 * presenter.
 */
package app.catalog.adapter;

public interface CatalogSource {
    void fetchCatalog();

    String getCachedCatalog();

    String getCachedCategories();

    void fetchCatalogByCategory();

    void setPresenter(CatalogPresenter presenter);
}
