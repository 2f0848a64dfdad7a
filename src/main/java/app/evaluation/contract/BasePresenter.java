package app.evaluation.contract;

/**
 * Contract for a presenter that is handed a data view to report into and loads a client
 * configuration by code.
 */
public interface BasePresenter {
    void attachView(DataView view);
    void loadClientConfig(String code);
}
