/*
 * Contract the activity and interactor use with the notes presenter: loading and error reporting,
 * save callbacks, saving, read-only state, unsaved-change checks and the exit result.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.TicketResponse;

interface AddNotesPresenter {

    void startLoading(String message, boolean tryUntilSuccess);

    void finishLoading();

    void errorService(HappyException error);

    boolean hasUnsavedChanges();

    void onTicketSaved(TicketResponse ticket);

    void applyReadOnlyState();

    void onEvaluationSaved(UserPeriodComplete evaluation);

    void saveNotes();

    void finishWithResult();
}
