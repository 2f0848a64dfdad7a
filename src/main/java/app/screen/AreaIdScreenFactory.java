/*
 * Builds an area selection fragment from the stored area's id. It calls newInstance on a freshly
 * constructed AreaSelectFragment.
 */
package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.areas.AreaSelectFragment;
import app.feed6.CategoryListener;
import app.resources.BaseFragment;

public class AreaIdScreenFactory implements ScreenFactory {
    private final CompanyArea area;
    private final Category category;

    public AreaIdScreenFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener listener) {
        // The area must be non-null, because its id is read on every create call.
        return new AreaSelectFragment().newInstance(area.getId());
    }
}
