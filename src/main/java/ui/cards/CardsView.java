package ui.cards;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserProfile;
import app.mvp.FormMessageView;

public interface CardsView extends FormMessageView {
    /**
     * Shows card list
     * @param cards profileCards list to show
     */
    void showCards(UserProfile cards);

    /**
     * Set the viewPager paging enabled
     * @param enabled flag set viewPager paging
     */
    void setPagingEnabled(boolean enabled);

    /**
     * Set the visibility of the empty state view
     * @param show flag set empty state visibility
     */
    void showEmptyState(boolean show);


    /**
     * Reports a failed cards load. The presenter forwards it after finishLoading.
     */
    void errorService(HappyException exception);
}
