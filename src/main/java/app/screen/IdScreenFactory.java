package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.feed6.CategoryListener;
import app.process2.ProcessListFragment;
import app.resources.BaseFragment;

/**
 * Opens a process list keyed only by the category's id. The category therefore must be non-null
 * when create runs.
 */
public class IdScreenFactory implements ScreenFactory {
    private final CompanyArea area;
    private final Category category;

    public IdScreenFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener listener) {
        return ProcessListFragment.newInstance(category.getId());
    }
}
