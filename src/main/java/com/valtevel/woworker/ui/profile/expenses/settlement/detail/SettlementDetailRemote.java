/*
 * Loads, sends and saves a single settlement for the detail screen, keeping a per-user copy in
 * EncryptedKeyValueDb. fetchSettlement returns whatever the cache can give right away, and
 * LeaveFetcher then fetches fresh data. sendSettlement goes through HolidayFetcher, and
 * saveSettlement goes through TrainingFetcher. Each request carries the identifier and user id in
 * a Bundle, so its callback rebuilds the same cache key with MessageFormatter.formatPair and
 * stores the callback's id text there. That is the text fetchSettlement later parses. Every
 * callback does nothing until setView has been called.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.api.HolidayFetcher;
import app.api.LeaveFetcher;
import app.api.TrainingFetcher;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import strings.StringDecoder;
import app.model2.SettlementResponse;
import app.model2.UserSession;
import app.settlement2.SettlementInteractor;
import app.settlement2.SettlementView;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import com.valtevel.woworker.utils.exceptions.HappyException;

class SettlementDetailRemote implements SettlementInteractor,
        LeaveFetcher.LeaveCallback, TrainingFetcher.TrainingCallback, HolidayFetcher.HolidayCallback {

    private final Context context;
    /**
     * Holds the last response text per settlement and user.
     */
    private final EncryptedKeyValueDb cache;

    private SettlementView view;


    public SettlementDetailRemote(final Context context) {
        this.context = context;
        cache = EncryptedKeyValueDb.getInstance(context);
    }


    /**
     * Never returns null. The response is empty when there is no session, no cached copy or a copy
     * that fails to parse. Fresh data arrives later through onLeave.
     */
    @Override
    public SettlementResponse fetchSettlement(String identifier) {
        UserSession user = getSession();
        SettlementResponse response = new SettlementResponse();

        if (null == user) {
            return response;
        }

        // The key combines the identifier and the user id, so each user keeps a separate copy of
        // the same settlement.
        String cacheId = MessageFormatter.formatPair(identifier, user.getId());
        String cached = cache.readValue(cacheId);
        if (!TextUtils.isEmpty(cached)) {
            try {
                response = ResponseParser.parseSettlementResponse(cached);
            } catch (HappyException e) {
                // an unreadable cached copy leaves the empty response
            }
        }

        String body = RequestBodyBuilder.buildTripleStringAuthBody(
                user.getSessionId(),
                identifier,
                AppUtils.getVersionCode(context),
                AppUtils.getStoredSession(context));

        // The blocking message appears only when the cache already produced a settlement. On a
        // cache miss no progress is shown, although onLeave still calls finishLoading.
        if (null != view && null != response.getSettlement()) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689440005767744830L)));
        }

        // The cached text rides along with the request so onLeave can compare it with the fresh
        // response.
        Bundle arguments = new Bundle();
        arguments.putString(StringDecoder.decode(1689439971408006462L), identifier);
        arguments.putString(StringDecoder.decode(1689439958523104574L), cached);
        arguments.putString(StringDecoder.decode(1689439932753300798L), user.getId());

        // The fetch runs while this method returns the cached response to its caller.
        LeaveFetcher.fetch(body, arguments, this);

        return response;
    }

    /**
     * Sends a label for the settlement. Unlike fetchSettlement, progress is shown before the body
     * is built, whenever a view is set.
     */
    @Override
    public void sendSettlement(String identifier, String label) {
        UserSession user = getSession();

        if (null == user) {
            return;
        }

        if (null != view) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689439816789183806L)));
        }

        String body = RequestBodyBuilder.buildFourFieldBodyD0(
                user.getSessionId(),
                identifier,
                label,
                AppUtils.getVersionCode(context),
                AppUtils.getStoredSession(context));

        Bundle arguments = new Bundle();
        arguments.putString(StringDecoder.decode(1689439782429445438L), identifier);
        arguments.putString(StringDecoder.decode(1689439769544543550L), user.getId());

        HolidayFetcher.fetch(body, arguments, this);
    }

    /**
     * The parameters come in the order comment, identifier, state, while the body takes
     * identifier, comment, state, so callers must follow the parameter order.
     */
    @Override
    public void saveSettlement(String comment, String identifier, String state) {
        UserSession user = getSession();

        if (null == user) {
            return;
        }

        if (null != view) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689439898393562430L)));
        }

        String body = RequestBodyBuilder.buildFiveFieldBodyV(
                user.getSessionId(),
                identifier,
                comment,
                state,
                AppUtils.getVersionCode(context),
                AppUtils.getStoredSession(context));

        Bundle arguments = new Bundle();
        arguments.putString(StringDecoder.decode(1689439864033824062L), identifier);
        arguments.putString(StringDecoder.decode(1689439851148922174L), user.getId());

        TrainingFetcher.fetch(body, arguments, this);
    }

    @Override
    public void failureCall(HappyException e) {
        // Hides progress before reporting, so the error isn't covered by the blocking dialog.
        if (null != view) {
            view.finishLoading();
            view.errorService(e);
        }
    }


    @Override
    public void onHoliday(SettlementResponse response, Bundle payload, String id) {
        if (null != view) {
            // Refreshes the cache, then calls showDetails rather than showSettlement, and does not
            // mark the screen changed.
            String cache_id = MessageFormatter.formatPair(payload.getString(StringDecoder.decode(1689439614925720894L)), payload.getString(StringDecoder.decode(1689439602040819006L)));
            cache.putValue(cache_id, id);
            view.showDetails(response);
            view.finishLoading();
        }
    }

    @Override
    public void onLeave(SettlementResponse response, Bundle payload, String id) {
        if (null != view) {
            String last = payload.getString(StringDecoder.decode(1689439735184805182L));
            // When the fresh text equals the cached text, the cache write and the redraw are
            // skipped. With no cached copy the payload value is null, the comparison fails and the
            // screen is drawn.
            if (!id.equals(last)) {
                String cache_id = MessageFormatter.formatPair(payload.getString(StringDecoder.decode(1689439709415001406L)), payload.getString(StringDecoder.decode(1689439696530099518L)));
                cache.putValue(cache_id, id);
                view.showSettlement(response);
            }

            // Progress is hidden on both paths.
            view.finishLoading();
        }
    }

    @Override
    public void onTraining(SettlementResponse response, Bundle payload, String id) {
        if (null != view) {
            String cache_id = MessageFormatter.formatPair(payload.getString(StringDecoder.decode(1689439662170361150L)), payload.getString(StringDecoder.decode(1689439649285459262L)));
            // After a save the fresh response replaces the cached copy, the screen is redrawn and
            // marked changed so the list reloads.
            cache.putValue(cache_id, id);
            view.showSettlement(response);
            view.markChanged();
            view.finishLoading();
        }
    }

    @Override
    public void setView(SettlementView view) {
        this.view = view;
    }


    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
