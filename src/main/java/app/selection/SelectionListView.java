package app.selection;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;

import app.mvp.FormMessageView;

/**
 * The forgot-password screen: applies the client branding and opens the code screen.
 */
public interface SelectionListView extends FormMessageView {

    void applyBranding(ClientConfig clientConfig);

    void errorService(HappyException exception);

    /**
     * Called once the email has been sent.
     */
    void openCodeScreen();
}
