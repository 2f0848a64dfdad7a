/*
 * Screen for the reviewer list: it takes the adapter, toggles the empty and no-results states,
 * reports errors and opens a period by id.
 */
package app.reviewers;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface ReviewerListView extends FormMessageView {

    void setReviewerAdapter(ReviewerPeriodAdapter adapter);

    void hideEmptyState();

    void showNoResults();

    void errorService(HappyException exception);

    void openPeriodDetail(int userPeriodId);
}
