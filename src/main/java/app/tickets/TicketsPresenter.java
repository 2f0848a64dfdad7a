package app.tickets;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.Ticket;

import app.model2.UserSession;

import java.util.ArrayList;

/**
 * Drives ticket loading, form field state and submission for a TicketsView; attachView must run
 * before any call that reports back to the view.
 */
interface TicketsPresenter {
    void performTicketAction(ArrayList<Ticket> tickets, int action, String value, int idTicket);

    void attachView(TicketsView view);

    void saveField(String key, String value);

    String getFieldValue(String key);

    void loadCommonActions(ArrayList<Ticket> tickets);

    String getTranslation(String key);

    UserSession getUserData();

    void sendAnswers(String idGuid, int accion, int idTicket, ArrayList<GenericFieldAnswer> answers, String concept);

    void createTicket(String message, long requestId, String concept);
}
