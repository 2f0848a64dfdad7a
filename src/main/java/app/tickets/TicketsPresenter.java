package app.tickets;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.Ticket;

import app.model2.UserSession;

import java.util.ArrayList;

/**
 * Loads and caches the ticket lists, fetches scanned tickets and runs ticket actions for a
 * TicketsView; attachView must run before any call that reports back to the view.
 */
interface TicketsPresenter {
    void performTicketAction(ArrayList<Ticket> tickets, int action, String value, int idTicket);

    void attachView(TicketsView view);

    void loadUserTickets(String categoryId, String cachedResponse);

    String getCachedUserTickets(String categoryId);

    void loadCommonActions(ArrayList<Ticket> tickets);

    String getCachedManagedTickets(String categoryId);

    UserSession getUserData();

    void loadManagedTickets(String categoryId, int page, int pageSize, ArrayList<GenericFieldAnswer> answers, String cachedResponse);

    void loadScannedTicket(String code, long timestamp, String md5);
}
