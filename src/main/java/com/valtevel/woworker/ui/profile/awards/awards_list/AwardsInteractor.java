/*
 * Supplies awards data to the presenter from an encrypted key-value cache and refreshes it through
 * DocumentLoader. fetchAwards parses the cached content synchronously. fetchAwardDetail builds an
 * authenticated request body and starts a load, showing progress only when nothing is cached yet.
 * DocumentLoader reports back through onDocument or failureCall, which forward to the listener set
 * by setListener and also write the fresh raw content back to the cache. Cache keys are built with
 * MessageFormatter.buildKey from a user id.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import awards.AwardsController;
import awards.AwardsListener;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

import strings.StringDecoder;

import cn.DocumentLoader;

import app.model2.AwardsResponse;
import app.model2.UserSession;

import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

class AwardsInteractor implements AwardsController, DocumentLoader.DocumentCallback {
    private static final String keyName = StringDecoder.decode(1689945270015413566L);

    private final EncryptedKeyValueDb dataStore;
    private final Context context;

    private AwardsListener presenter;

    public AwardsInteractor(Context context) {
        this.context = context;
        this.dataStore = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Results are dropped entirely, not even cached, when no listener is set. Otherwise the parsed
     * model goes to the presenter first, and then the raw content is stored under a key built from
     * a string in the request bundle, so a later fetchAwards can parse it.
     */
    @Override
    public void onDocument(AwardsResponse model, Bundle requestParams, String content) {

        if (presenter != null) {

            presenter.onResult(model);

            dataStore.putValue(MessageFormatter.buildKey(requestParams.getString(StringDecoder.decode(1689945304375151934L))), content);

            presenter.finishLoading();
        }
    }

    /**
     * On a parse failure the error is logged and a fresh AwardsResponse is returned; the presenter
     * only uses the result when its status is 1.
     */
    @Override
    public AwardsResponse fetchAwards(String userId) {

        final String cachedContent = dataStore.readValue(MessageFormatter.buildKey(userId));

        AwardsResponse model = new AwardsResponse();

        try {

            model = ResponseParser.parseAwards(cachedContent);

        } catch (HappyException e) {

            Logger2.error(StringDecoder.decode(1689945493353712958L),
                StringDecoder.decode(1689945420339268926L),
                e);
        }

        return model;
    }

    @Override
    public void fetchAwardDetail(String userId) {

        // With no user session, nothing is requested and no callback fires.
        final UserSession userData = getUserData();

        if (userData != null) {

            final String baseBody = RequestBodyBuilder.buildAuthFieldsBody(
                userData.getSessionId(),
                userId,
                AppUtils.getVersionCode(context),
                AppUtils.getStoredSession(context)
            );

            final String cachedContent = dataStore.readValue(MessageFormatter.buildKey(userId));

            // Progress is shown only when there is no cached copy, so cached awards stay visible
            // while the refresh runs.
            if (presenter != null && TextUtils.isEmpty(cachedContent)) {

                presenter.startLoading(
                    TranslationManager.getTranslation(StringDecoder.decode(1689945373094628670L)),
                    false
                );
            }

            final Bundle queryParams = new Bundle();
            queryParams.putString(StringDecoder.decode(1689945338734890302L), userId);

            DocumentLoader.loadDocument(baseBody, queryParams, this);
        }
    }

    /**
     * Reports the error and then ends loading, so the blocking progress is hidden even on failure.
     */
    @Override
    public void failureCall(HappyException error) {

        if (presenter != null) {

            presenter.errorService(error);

            presenter.finishLoading();
        }
    }

    @Override
    public void setListener(AwardsListener listener) {
        presenter = listener;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

}
