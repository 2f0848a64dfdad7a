/*
 * Loads the ticket types offered for new vacation requests, cache first. loadTicketTypes at once
 * returns the types parsed from the encrypted store and also starts a fetch through
 * ItemLabelFetcher, whose answer arrives in onCategoriesLoaded or failureCall. A fresh answer
 * whose JSON differs from the cached JSON is pushed to the listener and written back under the
 * same key. While a listener is set, both callbacks end with finishLoading.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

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

import calendar3.LoadingView;
import calendar3.UserDataProvider;

import strings.StringDecoder;

class VacationRequestLoader implements UserDataProvider, ItemLabelFetcher.ItemLabelFetcherCallback {
    private static final String TAG = StringDecoder.decode(1689959744055201086L);
    private final Context context;
    private LoadingView listener;
    private final EncryptedKeyValueDb dataSource;

    public VacationRequestLoader(Context context, LoadingView listener) {
        super();
        this.context = context;
        this.listener = listener;
        dataSource = EncryptedKeyValueDb.getInstance(context);

    }

    @Override
    public TicketTypeList loadTicketTypes() {
        UserSession session = getUserData();
        // Starts as an empty list so the caller gets a non-null result when there is no session or
        // parsing fails.
        TicketTypeList result = new TicketTypeList();

        if (session != null) {
            // The store key combines the constant 7 with the session id; onCategoriesLoaded
            // rebuilds the same key from the id carried in the bundle.
            String json = dataSource.readValue(MessageFormatter.formatIntText3(7, session.getId()));

            try {
                // A parse failure is logged and the empty list kept; the fetch still runs.
                result = ResponseParser.parseTypeTickets(json);
            } catch (HappyException ex) {
                Logger2.error(StringDecoder.decode(1689960083357617470L), StringDecoder.decode(1689959945918663998L), ex);
            }

            String requestBody = RequestBodyBuilder.buildIntFieldBodyV2(session.getSessionId(), 7, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (listener != null) {
                // The loading message is shown only when the cache gave no types, so a cached list
                // appears without a blocking progress.
                if (result.getTicketTypes().isEmpty()) {
                    listener.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689959898674023742L)), false);
                }
            }
            // Carries the cached JSON and the session id to the callback, for the comparison and
            // the store key.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(1689959864314285374L), json);
            bundle.putString(StringDecoder.decode(1689959838544481598L), session.getId());
            ItemLabelFetcher.fetchCategories(requestBody, bundle, this);
        }

        return result;
    }

    @Override
    public void onCategoriesLoaded(TicketTypeList response, Bundle bundle, String json) {
        if (listener != null) {
            // Equal JSON means the cache already matches, so neither the listener nor the store is
            // touched; finishLoading still runs.
            if (!json.equals(bundle.getString(StringDecoder.decode(1689959804184743230L)))) {
                listener.showTicketTypes(response);
                dataSource.putValue(MessageFormatter.formatIntText3(7, bundle.getString(StringDecoder.decode(1689959778414939454L))), json);
            }
            listener.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException response) {
        // Reports the error first and then ends loading.
        if (listener != null) {
            listener.errorService(response);
            listener.finishLoading();
        }
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }
}
