/*
 * Callbacks a presenter uses to drive the signature screen: starting and ending a loading state
 * with a message, presenting loaded signatures or document outcomes, and reporting failures. It
 * also carries selectTab, validatePin, submitPin, sign, showPinRequest and reloadSignatures, which
 * TicketsFragment calls on its presenter.
 */
package signature;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.SignaturesResponse;

public interface TicketView {

    void showLoading();

    void showMessage(String messageId);

    void showDocumentSaved(DocumentTicket document, String guid);

    void finishLoading();

    void sign();

    void selectTab(int index);

    void validatePin(String pin);

    void showDocumentError(DocumentTicket document, String guid);

    void submitPin(String guid, DocumentTicket document, boolean pinNotSet);

    void showPinRequest();

    void reloadSignatures();

    void showTicketData(SignaturesResponse response);

    void showTicketDone();

    void showFailure();

    void showDocumentResult(DocumentTicket document, String guid, boolean hasPin);

    void errorService(HappyException ex);
}
