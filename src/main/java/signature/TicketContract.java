/*
 * Presenter operations for the signature screen: load signatures, validate a PIN, sign, confirm or
 * download a DocumentTicket, and read the stored session and profile. attachView sets the
 * TicketView that receives the results.
 */
package signature;

import com.valtevel.woworker.beans.DocumentTicket;

import app.model2.UserProfile;
import app.model2.UserSession;

public interface TicketContract {

    void loadSignatures();

    void validatePin(String pin);

    boolean hasUserMail();

    void sign();

    void attachView(TicketView view);

    void confirmDocument(String pinHash, DocumentTicket document, String guid);

    UserProfile getUserProfile();

    UserSession getUserData();

    void downloadDocument(String guid, DocumentTicket document);
}
