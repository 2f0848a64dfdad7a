/*
 * The contract between the ticket screen and its presenter. The presenter drives loading, result
 * and error callbacks on it, while AddTicketActivity reads the ticket title, selected type,
 * pending changes and submit action from it and forwards back presses. AddTicketActivity builds
 * the implementation from the launching intent.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.FormFields;
import app.model2.SignStatusResponse;
import app.model2.TicketResponse;
import app.model2.UserInfoListResponse;
import app.model2.Link;

import java.util.ArrayList;

import app.form.SubmitAction;

interface AddTicketController {
    void showFormFields(FormFields answers);

    void startLoading(String message, boolean closeable);

    void showDetail(TicketResponse detail);

    void refreshData();

    void errorService(HappyException e);

    String getTicketTitle();

    void showAnswers(ArrayList<GenericFieldAnswer> answers, int itemUniqueIdentifier);

    void onCatalogLoaded(UserInfoListResponse response);

    void showList(SignStatusResponse response);

    /**
     * AddTicketActivity calls this with 0 just before running the submit action from the confirm
     * dialog.
     */
    void setSelectedType(int type);

    void onFormLoaded(Link response);

    SubmitAction getSubmitAction();

    void setSelectedUser(UserInfo userInfo);

    void finishLoading();

    /**
     * AddTicketActivity compares this with -1 and gives id 3 its own styling.
     */
    int getSelectedTypeId();

    /**
     * While true, AddTicketActivity re-tints its back arrow with the primary color after back
     * presses and finished tickets.
     */
    boolean hasPendingChanges();

    TypeTicket getTypeTicket();

    void onTicketSent(TicketResponse ticketResponse);

    void showMessage(String message);

    void onTicketSaved(TicketResponse response);

    void onBackPressed();
}
