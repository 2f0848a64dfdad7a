package wiki;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;

import app.mvp.FormMessageView;
import app.feed6.CategoryListener;

/**
 * View contract for the category list; getNavigator may return null.
 */
public interface CategoryListView extends FormMessageView {
    CategoryListener getNavigator();

    void setupListeners();
    void setupLayout();
    void openCategory(Category category);
    void setAdapter(RecyclerView.Adapter adapter);
}
