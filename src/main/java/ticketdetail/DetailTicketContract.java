/*
 * Declares the ticket service behind the detail screen: ticket and action loads, comments,
 * attachments, documents, owner, status, form fields, folders and levels, plus cached reads and
 * session data. The load methods return void, while getCachedLinkPreview, getCachedTicket,
 * getCachedTicketByGuid, getUserData and hasAccess hand a value straight back to the caller.
 */
package ticketdetail;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Ticket;

import app.model2.LinkPreview;
import app.model2.TicketResponse;
import app.model2.UserSession;

import java.util.ArrayList;

/**
 * Ticket service of the detail screen: each load sends one request and answers through the
 * attached presenter; the cached reads answer at once.
 */
public interface DetailTicketContract {
    void requestConfirm(String itemId, String ticketId, DocumentTicket document);

    void loadItemDetail(ArrayList<Ticket> ticketList, int levelId, String ticketGuid, int actionId, String actionGuid);

    void loadItemAttachments(ArrayList<Ticket> ticketList, int levelId, String ticketGuid, int actionId, String actionGuid);

    void downloadDocument(String ticketID, DocumentTicket document);

    void loadComments(String ticketId, String ticketGuid);

    void loadAttachments(String ticketId, String ticketGuid, int page, int limit, boolean ignorecid);

    void loadItemOwner(String ticketId, boolean silentLoad);

    LinkPreview getCachedLinkPreview(String url);

    void loadItemSummary(String ticketId, int ticketAction, boolean silentLoad);

    void loadItemStatus(int itemId, String assign, ActionTicket ticketToSend, String ticketId, int ticketAction, boolean isNewTicket);

    void loadFormFields();

    TicketResponse getCachedTicket(String ticketId, int ticketAction);

    TicketResponse getCachedTicketByGuid(String guid);

    /**
     * Takes the presenter that the void load methods report their results to, since they return
     * nothing themselves.
     */
    void attachView(DetailTicketPresenter view);

    UserSession getUserData();

    /**
     * The cached text comes first and the key second, so swapping the two arguments stores the
     * value under the wrong key.
     */
    void cacheValue(String response, String key);

    void loadTicketLevel(int actionId, String ticketId);

    void loadTicketAction(String guid);

    void loadFolders();

    boolean hasAccess();
}
