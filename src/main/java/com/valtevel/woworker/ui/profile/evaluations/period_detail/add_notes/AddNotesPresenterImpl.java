/*
 * Holds the state of the notes screen and chooses its mode from the launching intent: an
 * evaluation, whose evaluator notes are updated, or a level ticket, whose observations are sent.
 * The constructor wires the interactor, reads the intent, sets the toolbar colour and title and
 * shows the current notes, preferring a cached evaluation when one exists. Saves go through the
 * interactor, and its callbacks replace the held evaluation or ticket and refresh the text, which
 * is what hasUnsavedChanges compares against. Methods that branch on mode test evaluation against
 * null.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.TicketResponse;
import app.util.Logger2;
import app.util.ResponseParser;
import app.util.TranslationManager;

import strings.StringDecoder;

class AddNotesPresenterImpl implements AddNotesPresenter{

    private static final String TAG = StringDecoder.decode(1689970442818735422L);

    private final AddNotesView view;
    private final AddNotesInteractor interactor;

    private UserPeriodComplete evaluation;
    private int color;
    private TicketResponse ticketData;
    private LevelTicket levelTicket;
    /**
     * Id of the level ticket from the intent, kept so findLevelTicket can locate the same level in
     * a refreshed ticket.
     */
    private int levelId;

    public AddNotesPresenterImpl(AddNotesView view, Intent intent){

        this.view = view;
        interactor = new AddNotesInteractorImpl(view.getContext());
        interactor.setPresenter(this);

        readIntent(intent);
        // The colour must reach the view before setupToolbar, which reads it.
        view.setToolbarColor(color);

        if (evaluation != null) {

            view.setupToolbar(evaluation.getEvaluatedName());

            String id = String.valueOf(evaluation.getId());
            // A cached server response for this evaluation takes priority over the copy from the
            // intent.
            String storedEvaluation = interactor.loadNotes(id);

            if (!TextUtils.isEmpty(storedEvaluation)) {
                try {
                    evaluation = ResponseParser.parseUserPeriodComplete(storedEvaluation);
                } catch (HappyException e) {
                    // On a parse failure the evaluation from the intent is kept.
                    Logger2.error(StringDecoder.decode(1689971142898404670L), StringDecoder.decode(1689971065588993342L), e);
                }
                // Notes are shown only when the status equals 1; otherwise the field stays empty.
                if (evaluation.getStatus() == 1) {
                    showNotes(evaluation.getEvaluatorNotes());
                }
            }
        } else {
            view.setupToolbar(levelTicket.getName());
            showNotes(levelTicket.getObservations());
        }
    }

    private void readIntent(Intent intent) {
        if (intent.getExtras() != null) {

            if (intent.hasExtra(StringDecoder.decode(1689971018344353086L))){
                evaluation = (UserPeriodComplete) intent.getSerializableExtra(StringDecoder.decode(1689970928150039870L));
                //El color se inicializa con el de otras evaluaciones.
                color = view.getContext().getResources().getColor(R.color.other_evaluations_1);
            } else {
                // Ticket mode: the colour comes from the intent, falling back to a resource
                // colour.
                color = intent.getIntExtra(StringDecoder.decode(1689970837955726654L),
                        view.getContext().getResources().getColor(R.color.profile_incidences_1));
                ticketData = (TicketResponse) intent.getSerializableExtra(StringDecoder.decode(1689970812185922878L));
                levelTicket = (LevelTicket) intent.getSerializableExtra(StringDecoder.decode(1689970721991609662L));
                levelId = levelTicket.getId();
            }
        }
    }

    @Override
    public boolean hasUnsavedChanges() {
        boolean hasChanges;

        if (evaluation != null) {
            // Uses String.equals, so a null stored value counts as changed even for empty text;
            // field "ok" against stored "ok" gives false.
            hasChanges = !view.getNotes().equals(evaluation.getEvaluatorNotes());
        } else {
            hasChanges = !view.getNotes().equals(levelTicket.getObservations());
        }

        return hasChanges;
    }

    @Override
    public void onTicketSaved(TicketResponse ticket) {
        Toast.makeText(view.getContext(), TranslationManager.getTranslation(StringDecoder.decode(1689970584552656190L)), Toast.LENGTH_SHORT).show();
        ticketData = ticket;
        // Locates the edited level again inside the refreshed ticket.
        levelTicket = findLevelTicket(levelId);

        showNotes(levelTicket.getObservations());
    }

    private LevelTicket findLevelTicket(int id){

        LevelTicket selected = null;
        // There is no break, so the last matching level wins; levels with ids 3 and 7 and id 7
        // give the second item, and id 9 falls back to the first.
        for (LevelTicket item : ticketData.getTicket().getLevels()) {
            if (item.getId() == id) {
                selected = item;
            }
        }
        if (selected == null) {
            // Fall back to the first level when none matches.
            selected = ticketData.getTicket().getLevels().get(0);
        }

        return selected;
    }

    @Override
    public void applyReadOnlyState(){

        boolean readOnly;
        if (evaluation != null) {
            readOnly = false;
        } else {
            // Evaluations are always editable; tickets become read-only when
            // getCanEditObservations returns 0.
            if (levelTicket.getCanEditObservations() == 0) {
                readOnly = true;
            } else {
                readOnly = false;
            }
        }

        if (readOnly) {
            view.disableEditing();
            // A read-only ticket with no observations shows a translated hint instead of an empty
            // field.
            if (TextUtils.isEmpty(levelTicket.getObservations())) {
                view.setNotesHint(TranslationManager.getTranslation(StringDecoder.decode(1689970502948277566L)));
            }
        }
    }

    @Override
    public void onEvaluationSaved(UserPeriodComplete latestData) {

        Toast.makeText(view.getContext(), TranslationManager.getTranslation(StringDecoder.decode(1689970666157034814L)), Toast.LENGTH_SHORT).show();

        evaluation = latestData;
        showNotes(evaluation.getEvaluatorNotes());
    }

    @Override
    public void saveNotes() {

        if (evaluation != null) {
            interactor.updateNotes(evaluation.getId(), view.getNotes());
        } else {
            // Ticket mode sends the ticket guid and the ticket's own level id together with the
            // level ticket id, with the flag set to true.
            interactor.sendNewNotes(ticketData.getTicket().getGuid(),
                    view.getNotes(),
                    ticketData.getTicket().getLevelId(),
                    levelId,
                    true);
        }
    }

    @Override
    public void finishWithResult() {
        // Only ticket mode returns a result to the caller.
        if (evaluation == null) {
            view.returnResult(ticketData, levelTicket);
        }
    }

    private void showNotes(String newNotes) {

        view.setNotes(newNotes);
    }

    @Override
    public void startLoading(String message, boolean tryUntilSuccess){

        // tryUntilSuccess is not used; only the message reaches the view.
        view.showMessage(message);
    }

    @Override
    public void finishLoading() {

        view.finishLoading();
    }


    @Override
    public void errorService(HappyException error){

        view.errorService(error);
    }
}
