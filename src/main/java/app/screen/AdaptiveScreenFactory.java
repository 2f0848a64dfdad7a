/*
 * Picks the screen for a category. It returns a wiki list for the special id or type and a
 * document list otherwise, and in both cases it attaches the caller's CategoryListener before
 * returning.
 */
package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.documents.DocumentListFragment;
import app.feed6.CategoryListener;
import app.feed6.StoryCallback;
import app.resources.BaseFragment;
import wiki.WikiListFragment;

public class AdaptiveScreenFactory implements ScreenFactory {
    private CompanyArea area;
    private Category category;

    public AdaptiveScreenFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener listener) {
        BaseFragment fragment;
        // This is typed as StoryCallback so the listener can be set once after the branch. The
        // casts to BaseFragment throw ClassCastException if a fragment is not both types.
        StoryCallback wiki;
        // category id -4 or category type 12 opens as a wiki list
        if (category.getId().equals(String.valueOf(-4)) || 12 == category.getType()) {
            // The id is compared as a string. Id "-4" matches whatever its type, and id "7" with
            // type 12 also matches. Id "7" with type 3 falls through to the document list.
            wiki = WikiListFragment.newInstance(category, area);
            fragment = (BaseFragment) wiki;
        } else {
            wiki = DocumentListFragment.newInstance(category, area, true);
            fragment = (BaseFragment) wiki;
        }
        wiki.setCategoryListener(listener);
        return fragment;
    }
}
