/*
 * Callbacks the model uses to report loading, errors and a finished story upload.
 */
package app.zendetec;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ZendeTecView {

    void startLoading(String message, boolean isCancelable);

    void finishLoading();

    void errorService(HappyException exception);

    void onStoryUploaded();
}
