package app.selection;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;

/**
 * Displays and returns the chosen client config.
 */
public interface SelectionView {

    void submitEmail(String email);

    ClientConfig getSelectedItem();

    void onEmailSent();

    /**
     * Shows progress while items load.
     */
    void startLoading(String msg, boolean isCancellable);

    void finishLoading();

    void errorService(HappyException exception);

}
