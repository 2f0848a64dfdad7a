package invitation;

import app.model2.ClientConfig;

/**
 * Attaches a view, then sends invitation text from one address to another.
 */
public interface InvitationPresenter {
    void attachPresenter(InvitationView view);

    void sendInvitation(ClientConfig clientConfig, final String from, final String to, final String text);
}
