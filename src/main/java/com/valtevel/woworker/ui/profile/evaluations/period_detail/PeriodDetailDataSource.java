/*
 * Loads, sends and caches evaluation period data for a detail screen. Each request method gets the
 * current session and does nothing without one. It then builds a request body from the session id,
 * the given values, the app version code and the stored session, shows a translated loading
 * message on the attached view, and passes the body to a loader with this object as the callback.
 * The period results of the alt, team, ref and plain loaders, and of the list loader when its flag
 * is false, all pass through onPeriodCompleteAltLoaded. That handler compares the raw response
 * with the cached one, stores changes in encrypted storage and rebinds the view. Attachment URLs
 * come back through onStringLoaded and failures through failureCall, and every handler is skipped
 * while no view is attached.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.period.PeriodCompleteAltLoader;
import app.period.PeriodCompleteAltLoader.PeriodCompleteAltCallback;
import app.period.PeriodCompleteListLoader;
import app.period.PeriodCompleteListLoader.PeriodCompleteListCallback;
import app.period.PeriodCompleteLoader;
import app.period.PeriodCompleteLoader.PeriodCompleteCallback;
import app.period.PeriodCompleteRefLoader;
import app.period.PeriodCompleteRefLoader.PeriodCompleteRefCallback;
import app.period.PeriodCompleteTeamLoader;
import app.period.PeriodCompleteTeamLoader.PeriodCompleteTeamCallback;
import app.period.PeriodStringLoader;
import app.period.PeriodStringLoader.PeriodStringCallback;

import app.model2.UserSession;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

import evaluation.ui.EvaluationChangeListener;
import evaluation.ui.EvaluationView;

import strings.StringDecoder;

/**
 * Implements the presenter-facing request interface plus one callback interface per loader, so
 * this single object receives every loader's result and routes it to the same view.
 */
class PeriodDetailDataSource implements EvaluationChangeListener, PeriodStringCallback, PeriodCompleteCallback, PeriodCompleteAltCallback, PeriodCompleteListCallback, PeriodCompleteTeamCallback, PeriodCompleteRefCallback {
    private final Context context;
    /**
     * Shared between the cache read in loadPeriod, the cache write in onPeriodCompleteAltLoaded
     * and readCachedPeriod, all of which use the same prefixed key scheme.
     */
    private final EncryptedKeyValueDb storage;
    /**
     * Null until attachView is called. Requests are still sent while it is null, but their results
     * are then dropped without updating the view or the cache.
     */
    private EvaluationView view;

    public PeriodDetailDataSource(Context context) {
        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance(context);
    }


    @Override
    public void attachView(EvaluationView view) {
        // Replaces any earlier view, so results that arrive later go to the view attached last.
        this.view = view;
    }

    @Override
    public void loadAttachmentUrl(int periodId) {
        // With no session, nothing is shown and no request is made, so the view gets neither a
        // loading message nor a later callback.
        UserSession session = getSession();
        if (session != null) {

            String body = RequestBodyBuilder.buildIntPairBody(
                    session.getSessionId(),
                    periodId,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));

            if (view != null) {
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689972233820097854L));
                view.startLoading(message, false);
            }

            // The result comes back through onStringLoaded, which hands the URL to the view's
            // showMessage.
            PeriodStringLoader.load(body, this);
        }
    }

    @Override
    public void loadPeriod(int periodId, int targetId, int subjectId) {
        UserSession session = getSession();
        if (session != null) {

            String body = RequestBodyBuilder.buildOptionalIntsNoAuthBody(
                    session.getSessionId(),
                    periodId,
                    targetId,
                    subjectId,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));

            // The stored response for this period is read before the request. When it is empty,
            // nothing was cached, so a loading message is shown. When it is present, the cached
            // period stays on screen and the reload runs without a loading message.
            String cachedResponse = storage.readValue(MessageFormatter.formatPrefix34(String.valueOf(periodId)));

            if (view != null && TextUtils.isEmpty(cachedResponse)) {
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689972199460359486L));
                view.startLoading(message, false);
            }

            Bundle extras = new Bundle();
            // The period id and the response cached before the request travel with the request, so
            // the result handler can tell whether the server data changed.
            extras.putInt(StringDecoder.decode(1689972165100621118L), periodId);
            extras.putString(StringDecoder.decode(1689972100676111678L), cachedResponse);
            // The result comes back through onPeriodCompleteAltLoaded along with the extras, where
            // the cached response is compared with the new one.
            PeriodCompleteAltLoader.load(body, extras, this);
        }
    }

    /**
     * Example: the cache held response A. If the server returns B, B is stored under the period id
     * from the extras, the view is rebound and loading ends. If it returns A again, only
     * finishLoading runs.
     */
    @Override
    public void onPeriodCompleteAltLoaded(UserPeriodComplete period, Bundle extras, String rawResponse) {
        if (view != null) {
            String cachedResponse = extras.getString(StringDecoder.decode(1689972074906307902L));
            // The view is rebound and the new response stored only when the server response
            // differs from the one sent. An unchanged response just ends the loading state.
            // rawResponse must not be null here, or equals throws.
            if (!rawResponse.equals(cachedResponse)) {
                int periodId = extras.getInt(StringDecoder.decode(1689972049136504126L));
                // Caches the new response under the same prefixed period key that loadPeriod reads,
                // so the next load can skip the loading message.
                storage.putValue(MessageFormatter.formatPrefix34(String.valueOf(periodId)), rawResponse);
                // The view is updated only after the new response is cached, so a parse of the
                // cache at the next screen start sees the same data as this update.
                view.onEvaluationUpdated(period);
            }
            // Runs whether or not the data changed, so the loading state set by the request method
            // is cleared in both cases.
            view.finishLoading();
        }
    }

    @Override
    public void sendEvaluation(int periodId, String value, boolean approved) {
        UserSession session = getSession();
        if (session != null) {

            // The body carries the approved flag together with the value, and the same flag is
            // also put into the extras below.
            String body = RequestBodyBuilder.buildSwitchedKeyNoAuthBodyM1(
                    session.getSessionId(),
                    periodId,
                    value,
                    approved,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));

            if (view != null) {
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689972581712448830L));
                view.startLoading(message, false);
            }

            Bundle extras = new Bundle();
            extras.putInt(StringDecoder.decode(1689972547352710462L), periodId);
            extras.putBoolean(StringDecoder.decode(1689972482928201022L), approved);
            // The result comes back through onPeriodCompleteListLoaded, which reads a boolean from
            // these extras to choose between closing the screen and rebinding.
            PeriodCompleteListLoader.load(body, extras, this);
        }
    }

    @Override
    public void onPeriodCompleteListLoaded(UserPeriodComplete period, Bundle extras, String rawResponse) {
        // Like the other handlers, this one skips the view while none is attached.
        boolean hideResult = extras.getBoolean(StringDecoder.decode(1689971984711994686L), false);
        // In this branch the screen is closed without finishLoading, without rebinding and without
        // writing the cache.
        if (hideResult) {
            if (view != null) {
                view.closeScreen();
            }
        } else {
            // The team, ref and plain loaders also reuse this response comparison. None of them put
            // a cached response into their extras, so the lookup yields no value, and any non-null
            // server response counts as changed.
            onPeriodCompleteAltLoaded(period, extras, rawResponse);
        }
    }

    @Override
    public void sendComment(int periodId, String value) {
        UserSession session = getSession();
        if (session != null) {

            String body = RequestBodyBuilder.buildIntFieldBodyH2(
                    session.getSessionId(),
                    periodId,
                    value,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));

            if (view != null) {
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689972680496696638L));
                view.startLoading(message, false);
            }

            Bundle extras = new Bundle();
            extras.putInt(StringDecoder.decode(1689972646136958270L), periodId);
            // The result comes back through onPeriodCompleteTeamLoaded.
            PeriodCompleteTeamLoader.load(body, extras, this);
        }
    }

    @Override
    public void onPeriodCompleteTeamLoaded(UserPeriodComplete period, Bundle extras, String rawResponse) {
        // Takes the same path as a period reload. A changed response is cached under the period id
        // read from the extras, and then the view is rebound.
        onPeriodCompleteAltLoaded(period, extras, rawResponse);
    }

    @Override
    public void sendOption(int periodId, String value, int position) {
        UserSession session = getSession();
        if (session != null) {

            String body = RequestBodyBuilder.buildSixFieldBodyZ0(
                    session.getSessionId(),
                    periodId,
                    value,
                    position,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));

            if (view != null) {
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689972431388593470L));
                view.startLoading(message, false);
            }

            Bundle extras = new Bundle();
            extras.putInt(StringDecoder.decode(1689972397028855102L), periodId);
            // The position argument goes into the body only. The extras carry just the period id.
            PeriodCompleteRefLoader.load(body, extras, this);
        }
    }

    @Override
    public void onPeriodCompleteRefLoaded(UserPeriodComplete period, Bundle extras, String rawResponse) {
        // Delegates to the shared response comparison, as the team and plain handlers do.
        onPeriodCompleteAltLoaded(period, extras, rawResponse);
    }

    @Override
    public void sendObservation(int periodId, String value) {
        UserSession session = getSession();
        if (session != null) {

            String body = RequestBodyBuilder.buildIntStringBody(
                    session.getSessionId(),
                    periodId,
                    value,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));

            if (view != null) {
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689972332604345662L));
                view.startLoading(message, false);
            }

            Bundle extras = new Bundle();
            extras.putInt(StringDecoder.decode(1689972298244607294L), periodId);
            // The result comes back through onPeriodCompleteLoaded.
            PeriodCompleteLoader.load(body, extras, this);
        }
    }

    @Override
    public void onPeriodCompleteLoaded(UserPeriodComplete period, Bundle extras, String rawResponse) {
        // Delegates to the shared response comparison, so the result is cached and rebound like a
        // reload.
        onPeriodCompleteAltLoaded(period, extras, rawResponse);
    }

    @Override
    public void onStringLoaded(String url) {
        if (view != null) {
            // The URL is passed as a message. The presenter's showMessage opens it as a document
            // URL.
            view.showMessage(url);
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            // The error is shown before the loading state ends. Nothing is written to storage on
            // failure, so the last cached response stays in place.
            view.errorService(e);
            view.finishLoading();
        }
    }

    /**
     * Uses the same prefixed key scheme as the response cache, keyed by the string passed in.
     */
    @Override
    public String readCachedPeriod(String key) {
        // The same key formatting as the writes, so the string form of a period id finds the
        // response cached for it.
        return storage.readValue(MessageFormatter.formatPrefix34(key));
    }

    /**
     * Every request method calls this first and skips the request entirely when it returns null.
     */
    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
