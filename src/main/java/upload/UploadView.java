/*
 * Callbacks through which UploadPresenter reports submit completion, errors and loading state to a
 * form.
 */
package upload;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface UploadView {

    void onUploadDone();

    void errorService(HappyException exception);

    void finishLoading();

    void startLoading(String message, boolean showProgress);
}
