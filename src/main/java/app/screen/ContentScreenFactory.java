package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.feed6.CategoryListener;
import app.feed6.StoryCallback;
import app.meetingroom.RoomListFragment;
import app.resources.BaseFragment;

/**
 * Returns a meeting room list for the stored category and area. It attaches the listener through a
 * cast to StoryCallback.
 */
public class ContentScreenFactory implements ScreenFactory {
    private CompanyArea area;
    private Category category;

    public ContentScreenFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener listener) {
        BaseFragment fragment = RoomListFragment.newInstance(category, area);
        ((StoryCallback) fragment).setCategoryListener(listener);
        return fragment;
    }
}
