package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.companyarea.CompanyAreaFragment;
import app.feed6.CategoryListener;
import app.resources.BaseFragment;

/**
 * Opens the company area screen. The listener is handed to CompanyAreaFragment.newInstance rather
 * than being set after construction.
 */
public class LinkScreenFactory implements ScreenFactory {

    private CompanyArea area;
    private Category category;
    public LinkScreenFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener listener) {
        BaseFragment fragment;
        fragment = CompanyAreaFragment.newInstance(area, listener);
        return fragment;
    }
}
