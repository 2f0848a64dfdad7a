/*
 * Gives callers the host Activity and Context, alerts, short messages and an end-of-loading
 * signal.
 */
package app.mvp;

import android.app.Activity;
import android.content.Context;

public interface FormMessageView {
    Activity getActivity();

    Context getContext();

    void showAlert(String title, String message);

    void finishLoading();

    void showMessage(String message);
}
