/*
 * Callbacks a ticket loader uses to report data, errors and loading state, plus hasSelection,
 * which the tabs activity checks on back.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.TicketTypeList;

interface TicketsListener {
    void onDataLoaded(TicketTypeList categories);
    void errorService(HappyException error);
    void finishLoading();
    void startLoading(String message, boolean b);
    boolean hasSelection();
}
