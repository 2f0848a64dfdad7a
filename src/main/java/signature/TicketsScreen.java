/*
 * Extends FormMessageView with what a presenter asks of the tickets screen. It covers setting up
 * the list, adapter, tab actions and empty state, and opening the ticket, external content,
 * document and PIN-change screens. It also covers requesting a PIN or a confirmation.
 * TicketsFragment implements it.
 */
package signature;

import android.net.Uri;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface TicketsScreen extends FormMessageView {
    void openAddTicket(TypeTicket ticket);

    void setupActions();

    void openTicketDetail(String guid);

    void openExternalContent(String documentUrl, String id);

    void openDocument(String to, Uri bytes);

    void requestPin(String idTicket, DocumentTicket document, boolean hasPin);

    void setAdapter(SignatureAdapter adapter);

    void openChangePin();

    void setupList();

    void errorService(HappyException ex);

    void showEmptyState(boolean visible);

    void onTabChanged(int index);

    void showConfirmation();
}
