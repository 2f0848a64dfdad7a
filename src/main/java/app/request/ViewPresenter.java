package app.request;

import android.text.TextUtils;

/**
 * Bridges a HostView and a RequestPresenter. The call order is attachHost, then start, which
 * builds the presenter from the host's Context and attaches this view to it, then submit. Loading
 * callbacks from the presenter are forwarded straight to the host.
 */
public class ViewPresenter implements ViewContract {

    private HostView host;
    private RequestContract presenter;

    @Override
    public void start() {
        // Without a host, no presenter is created, and later submits are silently ignored.
        if (host != null) {
            presenter = new RequestPresenter(host.getContext());
            presenter.attachView(this);
        }
    }

    @Override
    public void submit(String data) {
        // Null or empty data and calls made before start are dropped without a request.
        if (!TextUtils.isEmpty(data) && presenter != null) {
            presenter.sendRequest(data);
        }
    }

    @Override
    public void hideLoading() {
        // No null check, so a host must be attached before the presenter calls back. The same
        // applies to showLoading and finishLoading.
        host.hideLoading();
    }

    @Override
    public void showLoading() {
        host.showLoading();
    }

    @Override
    public void attachHost(HostView host) {
        this.host = host;
    }

    @Override
    public void finishLoading() {
        host.finishLoading();
    }
}
