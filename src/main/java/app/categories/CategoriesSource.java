/*
 * Supplies categories synchronously and reports further progress to a registered callback.
 */
package app.categories;

import app.model2.WikisResponse;

public interface CategoriesSource {

    void setCallback(CategoriesCallback callback);

    WikisResponse loadCategories();
}
