package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.feed6.CategoryListener;
import app.resources.BaseFragment;
import app.tabs2.TabsFragment;

/**
 * Returns a new tabs fragment on every call. The fragment receives no area, category or listener.
 */
public class EmptyScreenFactory implements ScreenFactory {
    private final CompanyArea area;
    private final Category category;

    public EmptyScreenFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener listener) {
        return TabsFragment.newInstance();
    }
}
