package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.feed6.CategoryListener;
import app.resources.BaseFragment;
import app.timeoff.CounterListFragment;

/**
 * Opens a counter list fragment. The area is passed first and the category second, which is the
 * reverse of the order most sibling factories use.
 */
public class DetailScreenFactory implements ScreenFactory {
    private final CompanyArea area;
    private final Category category;

    public DetailScreenFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener listener) {
        return CounterListFragment.newInstance(area, category);
    }
}
