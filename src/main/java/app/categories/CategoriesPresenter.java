/*
 * Connects a categories view to a CategoriesLoader and registers itself as the loader's callback
 * in the constructor. showStart shows the loading and empty states and takes the cached list
 * returned synchronously. Later network results replace that list through onCategoriesLoaded, and
 * both paths go through updateAdapter. Picking a category hands its id and name back to the view.
 */
package app.categories;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.WikisResponse;
import strings.StringDecoder;
import ui.category.CategoryAdapter;

public class CategoriesPresenter implements CategoriesCallback {

    private final CategoriesView view;

    private final CategoriesSource source;

    /**
     * Created lazily on the first non-empty list, then reused through showItems.
     */
    private CategoryAdapter adapter;

    /**
     * The last list received, from cache or network; updateAdapter reads it, so it must be set
     * before that call.
     */
    private WikisResponse response;

    public CategoriesPresenter(CategoriesView view) {
        this.view = view;
        this.source = new CategoriesLoader(view.getContext());
        source.setCallback(this);
    }

    private void selectCategory(Category category) {
        Bundle extras = new Bundle();
        extras.putString(StringDecoder.decode(1689836306695114046L), category.getId());
        extras.putString(StringDecoder.decode(1689836259450473790L), category.getName());
        view.openWithResult(extras);
    }

    private void updateAdapter() {
        // An empty list leaves the adapter as it was, so categories shown earlier stay on screen.
        if (!response.getWikis().isEmpty()) {
            if (adapter == null) {
                adapter = new CategoryAdapter(view.getContext(), response.getWikis(), this::selectCategory);
                view.setAdapter(adapter);
            } else {
                adapter.showItems(response.getWikis());
            }
        }
    }

    @Override
    public void showStart() {
        view.showLoading();
        view.showEmpty();

        response = source.loadCategories();
        updateAdapter();
    }

    @Override
    public void showMessage(String msj) {
        view.showMessage(msj);
    }

    @Override
    public void onCategoriesLoaded(WikisResponse response) {
        this.response = response;
        updateAdapter();
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
