package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.feed6.CategoryListener;
import app.resources.BaseFragment;
import wiki.WikiListFragment;

/**
 * Always opens a wiki list for the stored category and area, whatever the category's type. It
 * attaches the caller's listener before returning.
 */
public class MessageScreenFactory implements ScreenFactory {
    private CompanyArea area;
    private Category category;

    public MessageScreenFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener listener) {

        WikiListFragment fragment = WikiListFragment.newInstance(category, area);
        fragment.setCategoryListener(listener);
        return fragment;
    }
}
