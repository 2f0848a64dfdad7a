/*
 * Contract for a source that takes a TicketsListener and returns a TicketTypeList from
 * fetchTickets.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import app.model2.TicketTypeList;

interface TicketsLoader {
    void setListener(TicketsListener presenter);
    TicketTypeList fetchTickets();
}
