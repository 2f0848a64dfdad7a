package app.request;

/**
 * View side of the request flow: loading-state changes, data submission, host attachment and
 * start-up.
 */
public interface ViewContract {
    void start();
    void hideLoading();
    void showLoading();
    void submit(String data);
    void attachHost(HostView host);
    void finishLoading();
}
