package app.reviewers;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ReviewerPeriodList;

public interface PeriodView {

    void loadPeriods();

    void startLoading(String loadingMessage, boolean animated);

    /**
     * The parameter is named hide, but it is passed through as the visibility flag.
     */
    void setEmptyVisible(boolean hide);

    void showPeriod(ReviewerPeriodList reviewerPeriodList);

    void errorService(HappyException exception);

    void finishLoading();
}
