package signature;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.SignaturesResponse;

/**
 * Calls the presenter makes on its view; the presenter checks for null before each call.
 */
public interface TicketView {

    void showLoading();

    void showMessage(String messageId);

    void showDocumentSaved(DocumentTicket document, String to);

    void finishLoading();

    void showPinDialog();

    void selectTab(int index);

    void showDocumentUrl(String url);

    void showDocumentError(DocumentTicket document, String to);

    /**
     * The boolean is the inverse of hasPin in applyPinAndSubmit.
     */
    void showTicketAction(String idTicket, DocumentTicket document, boolean b);

    void showPinRequest();

    void showTicketList();

    void showTicketData(SignaturesResponse response);

    void showTicketDone();

    void showFailure();

    void showDocumentResult(DocumentTicket document, String pin, boolean hasPin);

    void errorService(HappyException ex);
}
