package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.feed6.CategoryListener;
import app.feed6.WallFragment;
import app.resources.BaseFragment;

/**
 * Opens a wall fragment built from the stored category and area. It attaches the caller's listener
 * before returning, and every call yields a new fragment.
 */
public class ListScreenFactory implements ScreenFactory {
    private CompanyArea area;
    private Category category;

    public ListScreenFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener listener) {
        WallFragment fragment = WallFragment.newInstance(category, area);
        fragment.setCategoryListener(listener);
        return fragment;
    }
}
