/*
 * Loads ticket categories and calendar data for the vacations screen, cache first and then
 * network. Each request parses the JSON last stored in an encrypted key-value store and returns
 * that result at once. It then starts a network fetch that carries the cached JSON and the key
 * parts in a Bundle. When a response arrives, its callback compares the raw data with the cached
 * string; only a changed response goes to the view and overwrites the cache, and loading then
 * ends. Results go to the CalendarView set through setView; while that view is null they are
 * dropped unstored, and with no user session nothing is fetched and newly constructed empty
 * results are returned.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.CalendarResponse;
import app.model2.TicketTypeList;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;
import calendar2.CalendarView;
import calendar2.TicketModel;

import com.valtevel.woworker.utils.exceptions.HappyException;

import notes.NoteView;

import strings.StringDecoder;

import app.api3.ItemLabelFetcher;
import app.api3.ItemNoteFetcher;

class VacationsRepository implements TicketModel, NoteView.NoteViewCallback, ItemLabelFetcher.ItemLabelFetcherCallback {

    private static final String tag = StringDecoder.decode(1689958635953638718L);
    private final Context context;
    private final EncryptedKeyValueDb storage;
    private CalendarView view;

    public VacationsRepository(Context context) {
        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public TicketTypeList getSettings() {
        UserSession userData = getUserData();

        TicketTypeList types = new TicketTypeList();

        if (userData != null) {
            // Cache key built from the numeric kind 7 and the user id; onCategoriesLoaded writes
            // to the same key, so both must stay in step.
            String key = MessageFormatter.formatIntText(7, userData.getId());
            String oldJson = storage.readValue(key);

            try {
                // If parsing throws HappyException, types stays as the new empty list and the
                // error is only logged.
                types = ResponseParser.parseTypeTickets(oldJson);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689959026795662654L), StringDecoder.decode(1689958940896316734L), e);
            }

            String body = RequestBodyBuilder.buildIntFieldBodyV2(userData.getSessionId(), 7,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            // Loading is started only when the cache produced no types to show in the meantime.
            if (view != null && types.getTicketTypes().isEmpty()) {
                view.startLoading(TranslationManager.get(StringDecoder.decode(1689958893651676478L)), false);
            }

            // The cached JSON travels with the request so the callback can skip unchanged data
            Bundle tokens = new Bundle();
            tokens.putString(StringDecoder.decode(1689958859291938110L), oldJson);
            tokens.putString(StringDecoder.decode(1689958833522134334L), userData.getId());

            ItemLabelFetcher.fetchCategories(body, tokens, this);
        }
        return types;
    }

    @Override
    public CalendarResponse createRequest(int categoryId, String date, boolean isApproved) {
        CalendarResponse request = new CalendarResponse();

        UserSession userData = getUserData();

        if (userData != null) {
            String body = RequestBodyBuilder.buildOptionalIntFieldBody(userData.getSessionId(),
                    categoryId, date, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            // Cache key of category, user id and date; onCalendarLoaded rebuilds it from the bundle
            // in the same order.
            String key = MessageFormatter.formatTriple(String.valueOf(categoryId), userData.getId(), date);
            String oldJson = storage.readValue(key);

            try {
                request = ResponseParser.parseCalendarResponse(oldJson);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689959297378602302L), StringDecoder.decode(1689959211479256382L), e);
            }

            // Loading is shown only for approved requests with nothing cached; otherwise the
            // cached response is returned without a loading indicator.
            if (view != null && isApproved && TextUtils.isEmpty(oldJson)) {
                view.startLoading(TranslationManager.get(StringDecoder.decode(1689959164234616126L)), false);
            }

            Bundle tokens = new Bundle();
            tokens.putString(StringDecoder.decode(1689959129874877758L), userData.getId());
            tokens.putString(StringDecoder.decode(1689959095515139390L), String.valueOf(categoryId));
            tokens.putString(StringDecoder.decode(1689959074040302910L), date);
            tokens.putString(StringDecoder.decode(1689959052565466430L), oldJson);

            // An empty date is fetched through NoteView and any other date through
            // ItemNoteFetcher; both receive the same body and tokens.
            if (TextUtils.isEmpty(date))
                NoteView.fetchNotes(body, tokens, this);
            else
                ItemNoteFetcher.fetchCalendar(body, tokens, this);
        }

        return request;
    }

    @Override
    public void onCategoriesLoaded(TicketTypeList types, Bundle params, String data) {
        if (view != null) {
            // The new raw data is compared with the cached JSON sent with the request. An
            // unchanged response skips both the view update and the cache write, and a missing
            // cache always counts as changed.
            if (!data.equals(params.getString(StringDecoder.decode(1689958696083180862L)))) {

                view.showSummary(types);

                // Same key form as getSettings, rebuilt from the user id carried in the bundle.
                storage.putValue(MessageFormatter.formatIntText(7,
                        params.getString(StringDecoder.decode(1689958670313377086L))), data);
            }

            // Loading ends whether or not the data changed.
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException error) {
        // Errors go to the view and loading ends; nothing is written to the cache.
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }

    @Override
    public void onCalendarLoaded(CalendarResponse response, Bundle params, String data) {
        if (view != null) {
            if (!data.equals(params.getString(StringDecoder.decode(1689958799162395966L)))) {
                // Only a changed response reaches showCalendar and replaces the cached entry.
                view.showCalendar(response);
                storage.putValue(MessageFormatter.formatTriple(params.getString(StringDecoder.decode(1689958773392592190L)),
                        params.getString(StringDecoder.decode(1689958751917755710L)),
                        params.getString(StringDecoder.decode(1689958717558017342L))), data);
            }

            view.finishLoading();
        }
    }

    @Override
    public void setView(CalendarView view) {
        // Until a view is set, requests still run, but their callbacks do nothing.
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        // Returns the shared session instance; when it is null, getSettings and createRequest make
        // no request.
        return UserSession.getInstance(context);
    }
}
