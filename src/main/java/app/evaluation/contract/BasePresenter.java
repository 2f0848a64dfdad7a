package app.evaluation.contract;

/**
 * Contract for a presenter that is handed a data view to report into and can surface error text.
 */
public interface BasePresenter {
    void attachView(DataView view);
    void showError(String errorMessage);
}
