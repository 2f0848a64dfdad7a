package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.feed6.CategoryListener;
import app.resources.BaseFragment;
import app.webcontent.WebContentFragment;

/**
 * Opens a web content fragment built from the stored category and attaches the caller's listener
 * before returning it. Each call yields a separate fragment bound to the same category.
 */
public class BoardScreenFactory implements ScreenFactory {
    private final CompanyArea area;
    private final Category category;

    public BoardScreenFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener listener) {
        WebContentFragment fragment = WebContentFragment.newInstance(category);
        fragment.setCategoryListener(listener);
        return fragment;
    }
}
