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

/**
 * Screen contract for ticket detail. It adds dialogs, snackbars, download states and action
 * controls on top of FormMessageView.
 */
public interface TicketDetailView extends FormMessageView {

    void showTicketInfo(TicketDetailAdapter adapter);

    void openExternalContent(String url);

    void setRefreshing(boolean isEnabled);

    void showActionList(ArrayList<Pair> actionList);

    void showActionDetail(ActionTicket actionTicket);

    void showDocumentDetail(DocumentTicket documentTicket);

    void showTicketDetail(Ticket ticket);

    /**
     * statusID is passed on as an int together with the ticket it belongs to.
     */
    void showTicketStatus(Ticket ticket, int statusID);

    void showNoConnection();

    void showDownloadError();

    void showDocumentDownloaded(DocumentTicket documentTicket);

    void showConfirmDialog(String title, String body, DialogInterface.OnClickListener callback);

    void showDocumentPreview(DocumentTicket documentTicket);

    void showTicketType(TypeTicket type);

    void setAddNotesVisible(boolean isEnabled);

    void hideActions();

    void setEnabledActions(boolean isEnabled);

    void clearAttachments();

    void showPermissionDenied();

    void errorService(HappyException exception);

    void showAlertDialog(String title, String body, DialogInterface.OnClickListener callback);

    void showDatePicker(Calendar date);

    void showSnackbar(String message, String action, int duration, boolean cancelable,
                      View.OnClickListener error);

    void showTitle(String title);

    /**
     * isDownload tells the view whether the document's state changed because of a download or for
     * another reason.
     */
    void updateDocumentState(DocumentTicket document, boolean isDownload);

    void showNoActions();

    /**
     * The assign dialog receives the action, ticket and level ids that the callback needs in order
     * to carry out the assignment.
     */
    void showAssignDialog(int actionId, String ticketId,
                          ArrayList<AssignableTicket> assignables,
                          int ticketLevelId, DialogUtils.AssignableListener callback);

    void dismissDialog();

    void hideProgress();

    void showEmpty();

    void showSuccess();

    void openAddNotes();
}
