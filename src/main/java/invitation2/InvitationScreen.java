/*
 * Actions the presenter asks of its screen: install the adapter, switch loading and error states,
 * confirm, and open the QR, user card and add-assistance flows.
 */
package invitation2;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface InvitationScreen extends FormMessageView {
    void setAdapter(InvitationAdapter adapter);

    void showConfirmation();

    void openAddAssistance(int idGroup, int idEvent, int idDate);

    void showLoadingState();

    void hideContent();

    void errorService(HappyException e);

    void openQr(String s);

    void openUserCard();
}
