/*
 * Screen side of the reviewer period list, which receives calls to start loading, filter, show
 * periods, report errors and finish loading.
 */
package app.reviewers;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ReviewerPeriodList;

public interface PeriodView {

    void loadPeriods();

    void startLoading(String loadingMessage, boolean animated);

    /**
     * When on, only the periods in state 7 show.
     */
    void setFilterOn(boolean filterOn);

    void showPeriod(ReviewerPeriodList reviewerPeriodList);

    void errorService(HappyException exception);

    void finishLoading();
}
