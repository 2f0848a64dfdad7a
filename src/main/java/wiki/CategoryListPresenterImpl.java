/*
 * Fills a category list for a CategoryListView from the selected category and company area, which
 * restoreState reads out of a Bundle. start lays out the view, picks a default category when none
 * was restored, builds and attaches a CategoryAdapter, then pushes the list to that adapter again
 * through its FeedView side. A click on a type 18 category opens through the view; any other click
 * goes to the view's navigator.
 */
package wiki;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;

import ui.category.CategoryAdapter;
import app.feed.FeedView;
import strings.StringDecoder;

import java.util.ArrayList;

public class CategoryListPresenterImpl implements CategoryListPresenter {

    private ArrayList<Category> categories;
    private Category selectedCategory;
    private RecyclerView.Adapter adapter;
    private CompanyArea companyArea;

    private final CategoryListView view;
    private final CategoryListModelContract model;

    public CategoryListPresenterImpl(CategoryListView view) {
        categories = new ArrayList<>();
        this.view = view;
        this.model = new CategoryListModel(view.getContext());
        this.model.setPresenter(this);
    }

    /**
     * Without a navigator the list stays as it was, initially empty. With one, companyArea must
     * already be set, so restoreState has to supply the area before start runs.
     */
    private RecyclerView.Adapter createAdapter() {
        if(view.getNavigator() != null) {
            // each group of category types lists the children of one parent type
            if (selectedCategory.getType() == 2 || selectedCategory.getType() == 12) {
                categories = companyArea.getCategoriesByTypeAndParent(2, selectedCategory.getId());
            } else if (selectedCategory.getType() == 15 || selectedCategory.getType() == 16) {
                categories = companyArea.getCategoriesByTypeAndParent(15, selectedCategory.getId());
            } else if (selectedCategory.getType() == 19 || selectedCategory.getType() == 18) {
                categories = companyArea.getCategoriesByTypeAndParent(18, selectedCategory.getId());
            } else {
                categories = companyArea.getCategoriesByTypeAndParent(1, selectedCategory.getId());
            }
        }

        return new CategoryAdapter(view.getContext(), categories, this::onCategoryClicked);
    }

    /**
     * Inside start the adapter already exists, so this takes the second branch and hands the
     * current list to the adapter cast as a FeedView.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = createAdapter();
        } else if (adapter instanceof CategoryAdapter) {
            ((FeedView) adapter).showItems(categories);
        }
        notifyAdapter();
    }

    /**
     * Passes null as the FeedView click listener; the cast requires the adapter to implement
     * FeedView.
     */
    private void notifyAdapter() {
        ((FeedView)adapter).setClickListener(null);

    }

    private void onCategoryClicked(Category category) {
        if(category.getType() == 18){
            view.openCategory(category);
        } else {
            // With no navigator registered, a click on a category that is not type 18 has no
            // effect.
            if(view.getNavigator()!= null)
                view.getNavigator().onCategorySelected(category);
        }

    }

    @Override
    public void start() {
        view.setupLayout();
        if(selectedCategory == null)
            selectedCategory = AppUtils.createFeedbackCategory();

        adapter = createAdapter();
        view.setAdapter(adapter);
        view.setupListeners();

        refreshAdapter();
    }

    @Override
    public void restoreState(Bundle state) {
        if(state != null){
            selectedCategory = (Category) state.getSerializable(StringDecoder.decode(1689812108849368382L));
            companyArea = (CompanyArea) state.getSerializable(StringDecoder.decode(1689812070194662718L));
        }
    }

    @Override
    public void reloadAll() {
        if (view.getNavigator() != null) view.getNavigator().onCategoriesCleared();
    }


}
