/*
 * Supplies ticket categories in two steps: fetchCategories returns the stored copy parsed at once
 * and also sends a fresh request through ItemLabelFetcher, with this object as the callback. A
 * response that arrives in onCategoriesLoaded goes to the listener and is written to the store,
 * and a failure is reported as an error. With no listener set, both callbacks do nothing, and the
 * response is not stored either.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api3.ItemLabelFetcher;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.TicketTypeList;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import strings.StringDecoder;

class CategoriesDataLoader implements CategoriesLoader, ItemLabelFetcher.ItemLabelFetcherCallback {

    private static final String TAG = StringDecoder.decode(1689893013148323134L);
    private CategoriesListener listener;
    private final EncryptedKeyValueDb store;
    private final Context context;

    public CategoriesDataLoader(Context context) {
        this.context = context;
        this.store = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void setListener(CategoriesListener presenter) {
        this.listener = presenter;
    }

    /**
     * With no session this returns an empty list and sends no request. Otherwise it parses the
     * stored text under the user's key. If parsing throws, the error is logged and the empty list
     * is kept, so the caller never gets null.
     */
    @Override
    public TicketTypeList fetchCategories() {
        UserSession userSession = getSession();
        TicketTypeList categories = new TicketTypeList();
        if (userSession != null) {
            String list = store.readValue(MessageFormatter.formatIntText3(-1, userSession.getId()));
            try {

                categories = ResponseParser.parseTypeTickets(list);
            } catch (HappyException exception) {
                Logger2.error(StringDecoder.decode(1689893322385968446L), StringDecoder.decode(1689893215011786046L), exception);
            }
            String body = RequestBodyBuilder.buildIntFieldBodyV2(userSession.getSessionId(),
                    -1, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            // The blocking message appears only when the stored copy gave no categories, so a
            // screen that already has data refreshes without it.
            if (listener != null && categories.getTicketTypes().isEmpty())
                listener.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689893167767145790L)), false);
            // The bundle goes out with the request and comes back in onCategoriesLoaded, carrying
            // the stored text and the user id.
            Bundle cache = new Bundle();
            cache.putString(StringDecoder.decode(1689893133407407422L), list);
            cache.putString(StringDecoder.decode(1689893107637603646L), userSession.getId());
            ItemLabelFetcher.fetchCategories(body, cache, this);
        }
        return categories;
    }

    @Override
    public void onCategoriesLoaded(TicketTypeList categories, Bundle cache, String listResource) {
        if (listener != null) {

            // Only notify and store when the response differs from the cached one
            if (!listResource.equals(cache.getString(StringDecoder.decode(1689893073277865278L)))) {
                listener.onDataLoaded(categories);
                // Writes with formatIntText3 and the same -1 argument that fetchCategories reads
                // with, keyed by a value taken back from the bundle.
                store.putValue(MessageFormatter.formatIntText3(-1 , cache.getString(StringDecoder.decode(1689893047508061502L))), listResource);
            }
            // Runs whether or not the data changed, closing any progress opened in
            // fetchCategories.
            listener.finishLoading();
        }
    }

    /**
     * Without a listener the failure is dropped silently.
     */
    @Override
    public void failureCall(HappyException e) {
        if (listener != null) {
            listener.errorService(e);
            listener.finishLoading();
        }
    }

    /**
     * A null result makes fetchCategories skip both the stored copy and the request.
     */
    public UserSession getSession() {
        return UserSession.getInstance(context);

    }
}
