/*
 * Returns a wiki list for category type 14 and a wall fragment for any other type. In both cases
 * it sets the listener once after the branch.
 */
package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.feed6.CategoryListener;
import app.feed6.StoryCallback;
import app.feed6.WallFragment;
import app.resources.BaseFragment;
import wiki.WikiListFragment;

public class TypeScreenFactory implements ScreenFactory {
    private CompanyArea area;
    private Category category;

    public TypeScreenFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener listener) {
        BaseFragment fragment;
        // This is typed as StoryCallback so the single setCategoryListener call covers both
        // branches. Each cast to BaseFragment throws ClassCastException if the fragment lacks that
        // type.
        StoryCallback wiki;
        // category type 14 opens as a wiki list
        if (14 == category.getType()) {
            wiki = WikiListFragment.newInstance(category, area);
            fragment = (BaseFragment) wiki;
        } else {
            // For example, type 15 lands here, and type 14 opens the wiki list above.
            wiki = WallFragment.newInstance(category, area);
            fragment = (BaseFragment) wiki;
        }
        wiki.setCategoryListener(listener);
        return fragment;
    }
}
