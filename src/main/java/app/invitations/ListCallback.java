/*
 * Callbacks for a list loader: loading start with a message and cancellable flag, loading finish,
 * service error, the loaded InvitationList, and a picked coworker.
 */
package app.invitations;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.InvitationList;

public interface ListCallback {
    void startLoading(String message, boolean cancellable);
    void finishLoading();
    void errorService(HappyException exception);
    void onDataLoaded(InvitationList invitations);
    void onCoworkerPicked(Coworker coworker);
}
