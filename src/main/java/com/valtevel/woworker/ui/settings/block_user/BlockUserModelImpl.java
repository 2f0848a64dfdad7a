/*
 * Loads the current user's block list in two stages. loadBlockList returns whatever is cached in
 * the encrypted store and starts a network request; onOpened later stores the fresh response and
 * hands it to the presenter. The cache key comes from the user id, and the cached JSON travels in
 * the request extras, so the callback can tell whether anything changed. Results and failures
 * reach the presenter only after setPresenter has been called.
 */
package com.valtevel.woworker.ui.settings.block_user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.api2.OpenRequest;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.CoworkersResponse;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

/**
 * Model that loads the cached block list and requests a fresh one
 */

class BlockUserModelImpl implements BlockUserModel, OpenRequest.OpenCallback {

    private static final String TAG = StringDecoder.decode(1689458117644832062L);
    private final Context context;
    private BlockUserPresenter presenter;
    private final EncryptedKeyValueDb storage;

    public BlockUserModelImpl(Context context) {
        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onOpened(CoworkersResponse model, Bundle extras, String rawJson) {
        if (presenter != null) {
            final String userId = extras.getString(StringDecoder.decode(1689458177774374206L));
            final String oldJson = extras.getString(StringDecoder.decode(1689458143414635838L));

            // A response identical to the cached JSON is neither written nor delivered, so an
            // unchanged list causes no redraw. When there was no cache, oldJson is null, equals
            // returns false and the response is stored.
            if ((model != null) && !rawJson.equals(oldJson)) {
                storage.putValue(MessageFormatter.formatPrefix24(userId), rawJson);
                presenter.onDataLoaded(model);
            }

            // Progress is ended even when nothing changed.
            presenter.finishLoading();
        }
    }

    @Override
    public CoworkersResponse loadBlockList() {
        final UserSession session = getCurrentUser();
        // Without a session, this empty model is returned and no request is sent.
        CoworkersResponse model = new CoworkersResponse();

        if (session != null) {
            final String json = storage.readValue(
                    MessageFormatter.formatPrefix24(session.getId()));

            try {
                model = ResponseParser.parseCoworkersResponse(json);
            } catch (HappyException ex) {
                // Cached JSON that cannot be parsed is only logged. The empty model is returned
                // and the request below still runs.
                Logger2.error(StringDecoder.decode(1689458405407640894L), StringDecoder.decode(1689458319508294974L), ex);
            }

            final String body = RequestBodyBuilder.buildPairFieldBody(
                    session.getSessionId(),
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));

            if (presenter != null) {
                // A blocking message appears only when nothing was cached. With a cache, the list
                // shows at once and is refreshed without blocking.
                if (TextUtils.isEmpty(json)) {
                    presenter.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689458272263654718L)), false);
                }
            }

            final Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(1689458237903916350L), session.getId());
            extras.putString(StringDecoder.decode(1689458203544177982L), json);
            // Sends the request. The method returns before the response arrives.
            OpenRequest.fetch(body, extras, this);
        }

        return model;
    }

    @Override
    public void failureCall(HappyException ex) {
        if (presenter != null) {
            presenter.errorService(ex);
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(BlockUserPresenter presenter) {
        this.presenter = presenter;
    }

    public UserSession getCurrentUser() {
        return UserSession.getInstance(context);
    }
}
