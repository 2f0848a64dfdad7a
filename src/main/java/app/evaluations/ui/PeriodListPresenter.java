package app.evaluations.ui;

/**
 * Drives the period list screen and its paging.
 */
public interface PeriodListPresenter {
    void attachView(PeriodListView periodListView);

    String readCachedResponse(String key);

    void loadPeriods(int id);
}
