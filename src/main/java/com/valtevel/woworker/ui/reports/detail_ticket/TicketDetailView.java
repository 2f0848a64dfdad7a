/*
 * Lists the operations a ticket-detail screen offers to the code that drives it, on top of the
 * form message operations inherited from FormMessageView. They cover showing ticket content
 * through a ready TicketDetailAdapter, confirm and alert dialogs, a date picker and snackbars.
 * They also cover setting up the toolbar, list and comment views, opening other screens, and the
 * document steps of PIN entry, retry, preview and opening a saved copy.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.content.DialogInterface;
import android.view.View;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;
import app.util.pair.Pair;

import java.util.ArrayList;
import java.util.Calendar;

import dialogs.DialogUtils;

public interface TicketDetailView extends FormMessageView {

    /**
     * The screen receives a ready adapter rather than raw ticket data, so building the rows stays
     * with the adapter.
     */
    void showTicketInfo(TicketDetailAdapter adapter);

    void openExternalContent(String url);

    void setCommentFooterVisible(boolean isEnabled);

    void showActionList(ArrayList<Pair> actionList);

    void showActionDetail(ActionTicket actionTicket);

    void openSavedDocument(DocumentTicket documentTicket);

    void openVacations(Ticket ticket);

    /**
     * color is passed on as an int together with the ticket it belongs to.
     */
    void openCompareVacations(Ticket ticket, int color);

    void openScanner();

    void clearComment();

    void confirmPinRetry(DocumentTicket documentTicket);

    /**
     * Takes the same title, body and click-listener arguments as showAlertDialog.
     */
    void showConfirmDialog(String title, String body, DialogInterface.OnClickListener callback);

    void showDocumentPreview(DocumentTicket documentTicket);

    void showTicketType(TypeTicket type);

    void setAddNotesVisible(boolean isEnabled);

    void openChangePin();

    void setCommentVisible(boolean isEnabled);

    void setupToolbar();

    void setupList();

    void errorService(HappyException exception);

    void showAlertDialog(String title, String body, DialogInterface.OnClickListener callback);

    void showDatePicker(Calendar date);

    /**
     * Takes a message, an action label, a duration, a cancelable flag and a single click listener,
     * named error.
     */
    void showSnackbar(String message, String action, int duration, boolean cancelable,
                      View.OnClickListener error);

    void showTitle(String title);

    /**
     * hasSecurityPin is the ticket's security-pin flag, handed on to the PIN dialog.
     */
    void requestPin(DocumentTicket document, boolean hasSecurityPin);

    void setupCommentView();

    /**
     * Receives everything needed to assign one ticket: the action and ticket ids, the candidate
     * assignables, the ticket level and a DialogUtils listener for the choice.
     */
    void showAssignDialog(int actionId, String ticketId,
                          ArrayList<AssignableTicket> assignables,
                          int ticketLevelId, DialogUtils.AssignableListener callback);

    void refreshMenu();

    void setupAddNotesButton();

    void closeScreen();

    void showSuccess();

    void openAddNotes();
}
