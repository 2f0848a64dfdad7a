package app.reviewers;

/**
 * Presenter contract for the reviewer period screen; attachView is expected before loadPeriods.
 */
public interface PeriodPresenter {

    void loadPeriods();

    String getCachedResponse();

    void attachView(PeriodView view);
}
