/*
 * Fetches the period summaries for one period and caches the raw response per period and user in
 * an encrypted key-value store. loadPeriods reads the cached copy, shows a progress message only
 * when there is none, and sends the request through PeriodSummaryLoader along with a Bundle of
 * state that comes back in the callback. The callback stores the answer and notifies the presenter
 * only when the answer differs from the cached copy. Success and failure both end the refresh and
 * the progress. A presenter must be attached through attachView before any callback reaches it.
 */
package com.valtevel.woworker.ui.profile.evaluations.search_period;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import strings.StringDecoder;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.period.PeriodSummaryLoader;
import app.model2.UserPeriodsResponse;
import app.model2.UserSession;
import app.evaluations.ui.PeriodListPresenter;
import app.evaluations.ui.PeriodListView;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

class SearchPeriodRepository implements PeriodListPresenter, PeriodSummaryLoader.PeriodSummaryCallback {

    private final Context context;
    private final EncryptedKeyValueDb cache;
    private PeriodListView presenter;

    public SearchPeriodRepository(Context context) {
        this.context = context;
        cache = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public String readCachedResponse(String key) {
        UserSession userSession = getSession();
        // The key combines period id and user id, so each user has a separate copy; without a
        // session a fixed decoded value is returned.
        return userSession != null ? cache.readValue(MessageFormatter.formatPairTight5(key, userSession.getId())) : StringDecoder.decode(1689413810762206526L);
    }

    @Override
    public void loadPeriods(int periodId) {
        UserSession userSession = getSession();
        // Without a session, no request is sent and no callback follows.
        if (userSession != null) {
            String body = RequestBodyBuilder.buildIntFirstBodyV1(userSession.getSessionId(),
                    periodId,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));
            // Read before the request so the callback can tell whether the answer changed.
            String cachedResponse = readCachedResponse(String.valueOf(periodId));
            // The blocking message appears only when nothing cached exists yet.
            if (presenter != null && TextUtils.isEmpty(cachedResponse)) {
                presenter.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689413806467239230L)), false);
            }
            Bundle b = new Bundle();
            // User id, cached copy and period id travel with the request, so the callback writes
            // under the key that was current when the request was made.
            b.putString(StringDecoder.decode(1689413772107500862L), userSession.getId());
            b.putString(StringDecoder.decode(1689413737747762494L), cachedResponse);
            b.putInt(StringDecoder.decode(1689413711977958718L), periodId);
            PeriodSummaryLoader.load(body, b, this);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        // Reports the error, then ends the refresh and the progress as a success does.
        if (presenter != null) {
            presenter.errorService(e);
            presenter.stopRefreshing();
            presenter.finishLoading();
        }
    }

    @Override
    public void onPeriodSummaryLoaded(UserPeriodsResponse response, Bundle state, String rawResponse) {
        if (presenter != null) {
            // An answer equal to the cached copy is neither stored again nor passed to showResult;
            // the spinner and progress end either way.
            if (!rawResponse.equals(state.getString(StringDecoder.decode(1689413669028285758L)))) {
                final int periodId = state.getInt(StringDecoder.decode(1689413643258481982L));
                cache.putValue(MessageFormatter.formatPairTight5(String.valueOf(periodId),
                        state.getString(StringDecoder.decode(1689413600308809022L))),
                        rawResponse);
                presenter.showResult(response);
            }
            presenter.stopRefreshing();
            presenter.finishLoading();
        }
    }

    @Override
    public void attachView(PeriodListView view) {
        presenter = view;
    }

    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
