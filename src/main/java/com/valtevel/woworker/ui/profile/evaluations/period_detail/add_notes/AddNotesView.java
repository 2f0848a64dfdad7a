package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.TicketResponse;
import app.mvp.FormMessageView;

/**
 * Operations the presenter drives on the notes screen.
 */
interface AddNotesView extends FormMessageView {

    /**
     * Must be called before setupToolbar, which reads the stored color.
     */
    void setToolbarColor(int toolbarColor);

    void setupToolbar(String subtitle);

    void setNotesHint(String hint);

    /**
     * Hides the save item, so it needs a prepared menu.
     */
    void disableEditing();

    void setNotes(String notes);

    String getNotes();

    /**
     * Sets the activity result for the caller without closing the screen.
     */
    void returnResult(TicketResponse ticket, LevelTicket levelTicket);

    /**
     * Reporta que una llamada del servicio terminó pero hubo un error en el mismo.
     */
    void errorService(HappyException error);

}
