/*
 * Returns a wiki list for category type 19 and a record list for every other type.
 */
package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.feed6.CategoryListener;
import dm.RecordListFragment;
import app.resources.BaseFragment;
import wiki.WikiListFragment;

public class AlternateScreenFactory implements ScreenFactory {
    private final CompanyArea area;
    private final Category category;

    public AlternateScreenFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener listener) {
        BaseFragment fragment;
        // category type 19 opens as a wiki list
        if (19 == category.getType()) {
            WikiListFragment wikiListFragment = WikiListFragment.newInstance(category, area);
            fragment = wikiListFragment;
            // Only the wiki branch receives the listener. For example, type 18 goes to the record
            // list with no listener attached.
            wikiListFragment.setCategoryListener(listener);
        } else {
            fragment = RecordListFragment.newInstance(category, area);
        }
        return fragment;
    }
}
