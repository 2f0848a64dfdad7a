package app.reviewers;

/**
 * Data side of the reviewer period screen: loads the periods and returns the cached response;
 * attachView is expected before loadPeriods.
 */
public interface PeriodPresenter {

    void loadPeriods();

    String getCachedResponse();

    void attachView(PeriodView view);
}
