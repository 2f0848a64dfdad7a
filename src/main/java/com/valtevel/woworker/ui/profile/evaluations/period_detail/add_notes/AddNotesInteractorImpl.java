/*
 * Performs the network saves and local caching for the notes screen and reports results to the
 * presenter given through setPresenter. sendNewNotes posts ticket observations through
 * FetchAttachments and lands in onAttachments, while updateNotes posts evaluation notes through
 * PeriodCompleteOwnLoader and lands in onPeriodCompleteOwnLoaded. Both request paths report errors
 * through failureCall. Successful responses are written to EncryptedKeyValueDb, and loadNotes
 * reads the evaluation entry back using the same key format.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import android.content.Context;
import android.os.Bundle;

import app.api3.FetchAttachments;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.TicketResponse;
import app.model2.UserSession;
import app.period.PeriodCompleteOwnLoader;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

class AddNotesInteractorImpl implements AddNotesInteractor,
        PeriodCompleteOwnLoader.PeriodCompleteOwnCallback, FetchAttachments.FetchAttachmentsCallback {

    private final Context context;
    /**
     * Set after construction; every callback checks it and drops the result while it is null.
     */
    private AddNotesPresenter presenter;
    private final EncryptedKeyValueDb storage;

    public AddNotesInteractorImpl(Context context){

        this.context = context;
        storage = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void setPresenter(AddNotesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void sendNewNotes(String ticketGuid, String observations, int levelId,
                             int levelTicketId, boolean isOptionalTicket){

        UserSession session = getSession();
        // Without a session nothing is sent and no progress is shown.
        if (session != null) {

            String body = RequestBodyBuilder.buildOptionalFieldsBodyF2(session.getSessionId(),
                    ticketGuid,
                    observations,
                    levelId,
                    levelTicketId,
                    isOptionalTicket,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));

            if (presenter != null) {
                // Progress appears before the request; each callback ends it with finishLoading.
                presenter.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689970180825730366L)), false);
            }

            FetchAttachments.fetch(body, this);
        }
    }

    @Override
    public void updateNotes(int notebookId, String notes){

        UserSession session = getSession();
        if (session != null) {

            String body = RequestBodyBuilder.buildFourFieldIntBodyZ(session.getSessionId(),
                    notebookId, notes, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            if (presenter != null) {
                presenter.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689970365509324094L)), false);
            }
            Bundle bundle = new Bundle();
            // The notebook id travels in the bundle so the callback can rebuild the storage key
            // without keeping state here.
            bundle.putInt(StringDecoder.decode(1689970335444553022L), notebookId);

            PeriodCompleteOwnLoader.load(body, bundle, this);
        }
    }

    @Override
    public void failureCall(HappyException error){

        if (presenter != null) {
            presenter.errorService(error);
            // The error is reported before the progress is hidden.
            presenter.finishLoading();
        }
    }

    @Override
    public void onPeriodCompleteOwnLoaded(UserPeriodComplete period, Bundle data, String response) {

        if (presenter != null) {

            // The response is cached and the presenter notified only when it differs from the
            // string held in the returned bundle; progress is hidden either way.
            if (!response.equals(data.getString(StringDecoder.decode(1689970271020043582L)))) {
                String id = String.valueOf(data.getInt(StringDecoder.decode(1689970245250239806L)));
                // Same key format as loadNotes, so the next time the screen opens for this
                // evaluation the presenter reads this cached response.
                String key = MessageFormatter.formatEvaluationKey(id);

                storage.putValue(key, response);

                presenter.onEvaluationSaved(period);
            }
            presenter.finishLoading();
        }
    }


    @Override
    public void onAttachments(TicketResponse response, String rawJson) {

        if (presenter != null) {

            UserSession session = getSession();

            //Fetch the key to store to with the guid and level id from the ticket.
            String key = MessageFormatter.formatPairInt(session.getId(),
                    response.getTicket().getGuid(),
                    response.getTicket().getLevelId());

            // The raw JSON is cached under the key built from the user id, ticket guid and ticket
            // level id, and the parsed response goes to the presenter.
            storage.putValue(key, rawJson);

            presenter.onTicketSaved(response);
            presenter.finishLoading();
        }
    }

    @Override
    public String loadNotes(String notebookId){

        // Returns what onPeriodCompleteOwnLoaded cached for this id; the presenter treats an empty
        // result as nothing cached.
        return storage.readValue(MessageFormatter.formatEvaluationKey(notebookId));
    }

    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
