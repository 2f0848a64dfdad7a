/*
 * Callback interface for category events (position, change, removal, clearing, selection) and for
 * a changed company area.
 */
package app.feed6;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public interface CategoryListener {
    void onPositionChanged(int position);

    void onCategoryChanged(Category category, int position);

    void onCategoryRemoved(Category category);

    void onCategoriesCleared();

    void onCategorySelected(Category category);

    void onAreaChanged(CompanyArea area);
}
