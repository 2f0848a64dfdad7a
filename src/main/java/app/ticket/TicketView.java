/*
 * View contract: show a ticket with its request payload, show loading, and set the status colour.
 */
package app.ticket;

import com.valtevel.woworker.beans.Ticket;

import app.mvp.FormMessageView;

public interface TicketView extends FormMessageView {
    void showTicket(Ticket ticket, String ticketPayload);
    void showLoading();
    void setStatusColor(int color);
}
