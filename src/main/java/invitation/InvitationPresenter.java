package invitation;

import app.model2.ClientConfig;

/**
 * Attaches a view, then sends a user's new password.
 */
public interface InvitationPresenter {
    void attachPresenter(InvitationView view);

    void changePassword(ClientConfig clientConfig, final String userId, final String password, final String email);
}
