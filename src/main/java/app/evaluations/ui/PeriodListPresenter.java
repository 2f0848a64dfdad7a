package app.evaluations.ui;

/**
 * Loads the periods of one evaluation period and reads the cached response for the period list.
 */
public interface PeriodListPresenter {
    void attachView(PeriodListView periodListView);

    String readCachedResponse(String key);

    void loadPeriods(int periodId);
}
