/*
 * Loads the ticket-type list for the current user. It returns the copy cached in the encrypted
 * key-value store at once and, in the same call, sends a request through ItemLabelFetcher. The
 * bundle sent with the request carries the cached text and the user id, so onCategoriesLoaded can
 * compare the response with the cache and rewrite the same per-user key only when they differ.
 * Progress, results and errors go to the single TicketsListener given to setListener.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api3.ItemLabelFetcher;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.TicketTypeList;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

class TicketsPresenter implements TicketsLoader, ItemLabelFetcher.ItemLabelFetcherCallback {

    private static final String TAG = StringDecoder.decode(1689878848346180926L);

    private final Context context;
    private final EncryptedKeyValueDb database;
    private TicketsListener view;

    public TicketsPresenter(Context context) {
        this.context = context;
        database = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void setListener(TicketsListener view) {
        this.view = view;
    }

    @Override
    public TicketTypeList fetchTickets() {
        // With no user session, this empty list is returned and no request is sent.
        TicketTypeList root = new TicketTypeList();
        UserSession user = getUserData();
        if (user != null) {
            // The cache key is built from the user id, so each user keeps a separate stored copy;
            // the same key is rebuilt when writing in onCategoriesLoaded.
            String cached = database.readValue(MessageFormatter.formatIntText3(-1, user.getId()));
            try {
                // A parse failure is logged and the empty list is kept, so the caller sees no
                // types until the response arrives.
                root = ResponseParser.parseTypeTickets(cached);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689879144698924350L), StringDecoder.decode(1689879050209643838L), e);
            }
            String body = RequestBodyBuilder.buildIntFieldBodyV2(
                    user.getSessionId(),
                    -1,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));
            // The blocking message is shown only when nothing usable was cached; with a cached
            // list the refresh runs without it.
            if (view != null && root.getTicketTypes().isEmpty()) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689879002965003582L)), false);
            }
            Bundle arguments = new Bundle();
            arguments.putString(StringDecoder.decode(1689878968605265214L), cached);
            arguments.putString(StringDecoder.decode(1689878942835461438L), user.getId());
            ItemLabelFetcher.fetchCategories(body,
                    arguments,
                    this);
        }
        return root;
    }

    @Override
    public void failureCall(HappyException exception) {
        // The error is reported first, then finishLoading closes any open message.
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void onCategoriesLoaded(TicketTypeList root, Bundle args, String body) {
        // With no listener the response is dropped and nothing is cached.
        if (view != null) {
            // Only refresh and cache when the response differs from the cached copy
            if (!body.equals(args.getString(StringDecoder.decode(1689878908475723070L)))) {
                view.onDataLoaded(root);
                database.putValue(MessageFormatter.formatIntText3(-1, args.getString(StringDecoder.decode(1689878882705919294L))), body);
            }
            // Called whether or not the data changed, to close any message opened in fetchTickets.
            view.finishLoading();
        }
    }

    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

}
