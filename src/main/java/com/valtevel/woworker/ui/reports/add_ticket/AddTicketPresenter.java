/*
 * Server-facing operations of the ticket screen; in AddTicketPresenterImpl, attachView must be
 * called before replies can reach a controller, and every request is skipped when no user session
 * exists.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import com.valtevel.woworker.beans.GenericFieldAnswer;

import app.model2.UserSession;

import java.util.ArrayList;

interface AddTicketPresenter {
    UserSession getUserData();

    void loadAttachment(int formAnswerId);

    void submitFormAnswers(int id, String ticketId,
                           int fieldId, int authId, ArrayList<GenericFieldAnswer> forms);

    void submitTicket(String comment,
                      String typeId, boolean isAnonymous, int categoryId,
                      ArrayList<GenericFieldAnswer> forms);

    void fetchItem(int fieldId, String fetchUrl);

    void attachView(AddTicketController controller);

    void removeItem(String id);

    void loadTicket(int id);

    /**
     * In AddTicketPresenterImpl only type 1 has an effect: it fetches the form.
     */
    void onEvent(int type);
}
