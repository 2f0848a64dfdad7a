/*
 * Loads pages of settlements for the list presenter, serving a cached copy first and refreshing it
 * from the network. createPage reads the cached JSON for the page and user and parses it as its
 * immediate return value. It then starts ScheduleFetcher with a request body and a bundle that
 * records the page, the cached JSON and the user id. When the fetch answers, onSchedule compares
 * the new JSON with the cached text, and only if they differ does it write the cache and push the
 * result to the presenter; failures go to failureCall. No callback reaches the presenter until
 * attachView has been called.
 */
package com.valtevel.woworker.ui.profile.expenses.settlements_list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ScheduleFetcher;
import app.base.BaseView;
import app.base.Router;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.SettlementList;
import app.model2.UserSession;
import app.network.BaseRequest;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import strings.StringDecoder;

class SettlementListDataSource implements Router, ScheduleFetcher.ScheduleCallback {

    private BaseView presenter;
    private final EncryptedKeyValueDb cache;
    private final Context context;

    public UserSession getSession() {
        return UserSession.getInstance(context);
    }

    public SettlementListDataSource(Context context) {
        this.context = context;
        this.cache = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Returns an empty SettlementList when there is no session or no cached text, and also when
     * the cached text fails to parse, because that exception is swallowed.
     */
    @Override
    public SettlementList createPage(int pageToLoad, BaseRequest filter) {
        UserSession session = getSession();
        SettlementList settlementList = new SettlementList();

        if (session != null) {
            String cachedData = cache.readValue(
                    MessageFormatter.settlementsCacheKey(pageToLoad, session.getId())
            );

            if (!TextUtils.isEmpty(cachedData)) {
                try {
                    settlementList = ResponseParser.parseSettlementList(cachedData);
                } catch (HappyException ignored) {
                }
            }

            String body = RequestBodyBuilder.buildBlockAnswersBodyJ2(
                    session.getSessionId(),
                    pageToLoad,
                    filter,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );

            // Progress is shown when nothing is cached or when a filter is set, because the cache
            // key covers only the page and the user, not the filter.
            if (presenter != null && (settlementList.getSettlements().isEmpty() || filter != null)) {
                presenter.showProgressMessage(TranslationManager.getTranslation(StringDecoder.decode(1689443338662366526L)));
            }

            // The bundle travels with the request so the callback can rebuild the same cache key
            // and compare the answer with what was cached when the request was made.
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(1689443304302628158L), pageToLoad);
            bundle.putString(StringDecoder.decode(1689443282827791678L), cachedData);
            bundle.putString(StringDecoder.decode(1689443257057987902L), session.getId());

            ScheduleFetcher.fetch(body, bundle, this);
        }

        return settlementList;
    }

    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            presenter.finishLoading();
            presenter.errorService(e);
        }
    }

    @Override
    public void onSchedule(SettlementList result, Bundle extras, String json) {
        if (presenter != null) {
            // Identical JSON means the cached list already on screen is current, so the cache and
            // the list are left alone but loading still finishes. With no cached entry the stored
            // string is null, so any answer counts as different and is written.
            if (!json.equals(extras.getString(StringDecoder.decode(1689443222698249534L)))) {
                cache.putValue(
                        MessageFormatter.settlementsCacheKey(
                                extras.getInt(StringDecoder.decode(1689443196928445758L)),
                                extras.getString(StringDecoder.decode(1689443175453609278L))
                        ),
                        json
                );
                presenter.showResult(result);
            }
            presenter.finishLoading();
        }
    }

    @Override
    public void attachView(BaseView view) {
        this.presenter = view;
    }
}
