package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.chat3.ChatFragment;
import app.feed6.CategoryListener;
import app.resources.BaseFragment;

/**
 * Opens a chat screen for the stored area and passes whether the area is individual.
 */
public class IndividualScreenFactory implements ScreenFactory {
    private final CompanyArea area;
    private final Category category;

    public IndividualScreenFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener listener) {
        ChatFragment chat = new ChatFragment();
        // The listener is set on the fragment that newInstance returns, not on the temporary
        // instance used to call it.
        ChatFragment fragment = chat.newInstance(area, area.isIndividual());
        fragment.setCategoryListener(listener);
        return fragment;
    }
}
