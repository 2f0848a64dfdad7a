/*
 * Fetches evaluation lists for the session user and keeps the last raw response in an encrypted
 * key-value store, keyed by cache key and user id. Each loader callback is dropped while no
 * presenter is set, so setPresenter has to come before requests. requestEvaluations shows progress
 * only when nothing is cached, builds a request body and a parameters bundle, and passes both to
 * PeriodDetailListLoader with itself as the callback. The loader answers through
 * onPeriodDetailListLoaded or failureCall, and both end loading through the presenter.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.period.PeriodDetailListLoader;
import app.model2.EvaluationList;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

class EvaluationsListInteractorImpl implements EvaluationsListInteractor, PeriodDetailListLoader.PeriodDetailListCallback {

    final private Context context;
    /**
     * Obtained through EncryptedKeyValueDb.getInstance; reads and writes both use keys built by
     * MessageFormatter.formatPairSuffix1 from a cache key and the user id.
     */
    private final EncryptedKeyValueDb cache;
    private EvaluationsListPresenter presenter;

    public EvaluationsListInteractorImpl(Context context) {
        this.context = context;
        cache = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Does nothing without a session user: no progress and no request. The second argument goes
     * only into the request body, while the bundle carries the user id, the cache key and the
     * cached response for the callback.
     */
    @Override
    public void requestEvaluations(String cacheKey, String format) {

        UserSession sessionUser = getSessionUser();

        if (sessionUser != null) {

            // Cache
            String cachedResponse = getCachedResponse(cacheKey);

            // Progress
            if (presenter != null && TextUtils.isEmpty(cachedResponse)) {
                presenter.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689422220308172094L)), false);
            }

            // Request body
            String body = RequestBodyBuilder.buildOptionalPairNoAuthBody(sessionUser.getSessionId(),
                    cacheKey, format, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            // Parameters
            Bundle parameters = new Bundle();

            parameters.putString(StringDecoder.decode(1689422185948433726L), sessionUser.getId());
            parameters.putString(StringDecoder.decode(1689422151588695358L), cacheKey);
            parameters.putString(StringDecoder.decode(1689422095754120510L), cachedResponse);

            // Task
            PeriodDetailListLoader.load(body, parameters, this);

        }

    }

    @Override
    public String getCachedResponse(String cacheKey) {

        UserSession sessionUser = getSessionUser();
        // Falls back to a decoded default when there is no session user.
        String cachedResponse = StringDecoder.decode(1689422224603139390L);

        if (sessionUser != null) {

            cachedResponse = cache.readValue(MessageFormatter.formatPairSuffix1(cacheKey, sessionUser.getId()));

        }

        return cachedResponse;

    }

    @Override
    public void setPresenter(EvaluationsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failureCall(HappyException ex) {

        if (presenter != null) {

            presenter.errorService(ex);
            presenter.finishLoading();

        }

    }

    @Override
    public void onPeriodDetailListLoaded(EvaluationList response, Bundle parameters, String rawResponse) {

        // Update UI
        if (presenter != null) {

            // Same Response Skip
            if (!rawResponse.equals(parameters.getString(StringDecoder.decode(1689422069984316734L)))) {

                // The storage key is rebuilt with formatPairSuffix1 from two bundle entries, in
                // the same way getCachedResponse builds it, and the UI is updated only after the
                // write.
                cache.putValue(MessageFormatter.formatPairSuffix1(parameters.getString(StringDecoder.decode(1689422044214512958L)),
                        parameters.getString(StringDecoder.decode(1689421988379938110L))), rawResponse);
                presenter.onResponse(response);

            }

            presenter.finishLoading();

        }

    }

    public UserSession getSessionUser() {

        // Looked up on every call, so once the session is gone, later requests do nothing.
        return UserSession.getInstance(context);

    }

}
