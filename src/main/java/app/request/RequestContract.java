package app.request;

/**
 * Presenter side of the request flow: attach a view, then send a data string.
 */
public interface RequestContract {
    void sendRequest(String data);
    void attachView(ViewContract view);
}
