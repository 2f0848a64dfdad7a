package ui.filter;

import com.valtevel.woworker.beans.Category;

/**
 * Told when a category is picked in a FilterMenu.
 */
public interface FilterListener {

    /**
     * Called on every tap, also when the tapped category is already picked.
     */
    void onCategoryPicked(Category category);
}
