/*
 * Opens the coworker list for the stored area and passes only that area to the fragment factory.
 * Each create call returns a new fragment.
 */
package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.coworkers.CoworkerListFragment;
import app.feed6.CategoryListener;
import app.resources.BaseFragment;

public class AreaScreenFactory implements ScreenFactory {
    private CompanyArea area;
    private Category category;

    public AreaScreenFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener listener) {
        return CoworkerListFragment.newInstance(area);
    }
}
