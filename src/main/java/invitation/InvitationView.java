package invitation;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Callbacks for the loading, success and failure of changing the password.
 */
public interface InvitationView {
    void startLoading(String message, boolean cancellable);

    void onSuccess();

    void finishLoading();

    void errorService(HappyException e);

    void submitPasswords(String password, String repeatPassword);
}
