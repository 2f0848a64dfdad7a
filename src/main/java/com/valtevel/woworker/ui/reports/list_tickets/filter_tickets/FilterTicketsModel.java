/*
 * Loader contract for the filter presenter: attach callbacks, request category fields, get
 * session.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import app.model2.UserSession;

interface FilterTicketsModel {

    void setPresenter(FilterTicketsPresenterView ticketsPresenter);

    void loadFilters(int idCategory);

    UserSession getUserData();
}
