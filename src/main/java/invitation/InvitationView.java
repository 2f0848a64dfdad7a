package invitation;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Callbacks for the loading, success and failure of sending an invitation.
 */
public interface InvitationView {
    void startLoading(String message, boolean cancellable);

    void onSuccess();

    void finishLoading();

    void errorService(HappyException e);

    void showMessage(String headerMessage, String body);
}
