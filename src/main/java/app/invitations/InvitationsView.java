/*
 * Screen contract for invitations: it receives the adapter, service errors, and coworker picks or
 * clicks, on top of FormMessageView.
 */
package app.invitations;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface InvitationsView extends FormMessageView {
    void setAdapter(InvitationsAdapter adapter);
    void errorService(HappyException exception);
    void onCoworkerPicked(Coworker coworker);
    void onCoworkerClicked(Coworker coworker);
}
