/*
 * View side of the documents screen, implemented by DocumentListFragment; the presenter needs
 * getRecyclerView while it builds its renderer.
 */
package app.documents;

import androidx.recyclerview.widget.RecyclerView;

import app.mvp.FormMessageView;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface DocumentsView extends FormMessageView {

    void setEmptyState(boolean empty);

    void onCategorySelected(Category category);

    void showHeader(String title, String image, String icon);

    RecyclerView getRecyclerView();

    void errorService(HappyException error);
}
