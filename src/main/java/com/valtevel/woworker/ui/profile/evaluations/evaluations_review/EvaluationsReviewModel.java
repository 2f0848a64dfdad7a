/*
 * Loads the reviewer periods for the current session user and keeps the last raw response in an
 * encrypted key-value store keyed per user. EvaluationsReviewPresenter creates the model, attaches
 * itself through attachView, reads getCachedResponse to draw cached data, and calls loadPeriods to
 * refresh. PeriodScheduleLoader reports back through onPeriodScheduleLoaded or failureCall, which
 * end with finishLoading on the attached view.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.period.PeriodScheduleLoader;
import app.model2.ReviewerPeriodList;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;
import app.reviewers.PeriodPresenter;
import app.reviewers.PeriodView;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

class EvaluationsReviewModel implements PeriodPresenter, PeriodScheduleLoader.PeriodScheduleCallback {

    private final Context context;
    /**
     * The attached PeriodView. It is null until attachView runs, and while it is null both loader
     * callbacks do nothing.
     */
    private PeriodView presenter;
    private final EncryptedKeyValueDb database;

    public EvaluationsReviewModel(Context context) {
        this.context = context;
        this.database = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void loadPeriods() {
        // With no user, nothing is sent, so no callback and no finishLoading follow.
        UserSession user = getUser();

        if (user != null) {
            String body = RequestBodyBuilder.buildThreeFieldNoAuthBodyY1(user.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            String cachedResponse = getCachedResponse();
            // The blocking progress is shown only when nothing is cached, because otherwise the
            // presenter has already drawn the cached list.
            if (presenter != null && TextUtils.isEmpty(cachedResponse)) {
                presenter.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689418208808717630L)), false);
            }

            Bundle bundle = new Bundle();
            // The user id and the current cached response travel with the request, so
            // onPeriodScheduleLoaded can compare against them and store under the right key.
            bundle.putString(StringDecoder.decode(1689418174448979262L), user.getId());
            bundle.putString(StringDecoder.decode(1689418140089240894L), cachedResponse);

            PeriodScheduleLoader.load(body, bundle, this);
        }
    }

    /**
     * Returns the cached raw response for the current user. The decoded default is used only when
     * there is no user.
     */
    @Override
    public String getCachedResponse() {
        UserSession user = getUser();
        String fallback = StringDecoder.decode(1689418213103684926L);
        return user != null ? database.readValue(MessageFormatter.formatPrefix29(user.getId())) : fallback;
    }

    @Override
    public void onPeriodScheduleLoaded(ReviewerPeriodList response, Bundle args, String rawData) {
        if (presenter != null) {
            String cachedResponse = args.getString(StringDecoder.decode(1689418114319437118L));
            // Equal payloads skip both the store write and the redraw, because the screen already
            // shows that data. The write uses the user id carried in args, so it lands under the
            // user who made the request. finishLoading runs either way.
            if (!rawData.equals(cachedResponse)) {
                database.putValue(MessageFormatter.formatPrefix29(args.getString(StringDecoder.decode(1689418088549633342L))), rawData);
                presenter.showPeriod(response);
            }
            presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        // Reports the error, then hides the progress. With no view attached, the failure is
        // dropped.
        if (presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    @Override
    public void attachView(PeriodView presenter) {
        this.presenter = presenter;
    }

    /**
     * UserSession.getInstance may return null; loadPeriods and getCachedResponse both handle that
     * case.
     */
    public UserSession getUser() {
        return UserSession.getInstance(context);
    }
}
