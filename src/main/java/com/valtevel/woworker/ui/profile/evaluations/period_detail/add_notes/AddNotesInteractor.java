/*
 * Operations the presenter calls to send ticket observations, update evaluation notes and read
 * cached evaluation data.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

interface AddNotesInteractor {

    void setPresenter(AddNotesPresenter presenter);

    void sendNewNotes(String ticketGuid, String observations, int levelId, int levelTicketId, boolean isOptionalTicket);

    void updateNotes(int notebookId, String notes);

    String loadNotes(String notebookId);
}
