package app.selection;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;

import app.mvp.FormMessageView;

/**
 * List view for choosing a client config.
 */
public interface SelectionListView extends FormMessageView {

    void onItemSelected(ClientConfig clientConfig);

    void errorService(HappyException exception);

    /**
     * Called once the email has been sent.
     */
    void openCodeScreen();
}
