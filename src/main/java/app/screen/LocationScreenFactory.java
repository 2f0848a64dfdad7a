package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.feed6.CategoryListener;
import app.resources.BaseFragment;
import app.story.EventsFragment;

/**
 * Opens an events fragment for the stored area and category. The area is passed first and no
 * listener is forwarded.
 */
public class LocationScreenFactory implements ScreenFactory {
    private final CompanyArea area;
    private final Category category;

    public LocationScreenFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener listener) {
        return EventsFragment.newInstance(area, category);
    }
}
