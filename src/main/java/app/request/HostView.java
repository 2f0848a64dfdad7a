/*
 * Callbacks that the view layer forwards loading-state changes to, plus the Context needed to
 * build the request presenter.
 */
package app.request;

import android.content.Context;

public interface HostView {
    void showLoading();
    void hideLoading();
    void finishLoading();
    Context getContext();
}
