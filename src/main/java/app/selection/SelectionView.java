package app.selection;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;

/**
 * The forgot-password presenter: checks and sends the email, and holds the client branding.
 */
public interface SelectionView {

    void submitEmail(String email);

    ClientConfig getBranding();

    void onEmailSent();

    /**
     * Shows progress while the email is sent.
     */
    void startLoading(String msg, boolean isCancellable);

    void finishLoading();

    void errorService(HappyException exception);

}
