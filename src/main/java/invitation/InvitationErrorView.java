package invitation;

import app.mvp.FormMessageView;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * A form view that shows a count, a warning or a service error.
 */
public interface InvitationErrorView extends FormMessageView {

    void showCount(int size);

    void errorService(HappyException exception);

    void showWarning(String message);

    void onSuccess();
}
