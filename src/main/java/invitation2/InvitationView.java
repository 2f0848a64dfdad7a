/*
 * Calls the screen and repository make on the presenter: search, reloads, options, state restore
 * and QR results, plus loaded pages, changed invitations, errors and the end of loading.
 */
package invitation2;

import android.os.Bundle;

import chatoptions.PopupItem;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.model2.InvitationList;

public interface InvitationView {
    void onLoadError(HappyException e);
    void showLoading();
    void showMessage(String message);
    void restoreState(Bundle state);
    void onSearch(String search, boolean reload);

    void errorService(HappyException e);

    void clearList();

    void finishLoading();

    ArrayList<PopupItem> getOptions();

    void onInvitationChanged(String id, boolean confirm);

    void onInvitationsLoaded(InvitationList invitations);

    void onQrPayload(String payload);
}
