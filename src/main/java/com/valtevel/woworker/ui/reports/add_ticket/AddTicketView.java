/*
 * Calls the ticket controller makes on its screen, on top of FormMessageView; in AddTicketActivity
 * onTicketSent finishes with result 147 and onTicketSaved with RESULT_OK.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;
import app.form.FormView;
import app.util.pair.Pair;

import java.util.ArrayList;

interface AddTicketView extends FormMessageView {
    void setButtonEnabled(boolean enabled);

    void setButtonText(String title);

    void showConfirmDialog(String message);

    void showInstructions(TypeTicket type);

    void hideActionViews();

    void openExternalUrl(String url);

    void errorService(HappyException e);

    void addCustomView(FormView customView);

    void setEmptyState(boolean emptyState);

    /**
     * AddTicketActivity only stores the color; the title bar picks it up on its next applyTitle,
     * such as in onResume.
     */
    void setThemeColor(int color);

    void onTicketSent();

    void onTicketSaved();

    void showTypeOptions(ArrayList<Pair> items);
}
