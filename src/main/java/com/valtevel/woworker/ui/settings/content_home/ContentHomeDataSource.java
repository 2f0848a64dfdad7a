/*
 * Loads the current user's group list, first from an encrypted per-user cache and then from the
 * server, and sends toggled group choices to the server. loadGroups returns the cached data at
 * once and starts a network load whose reply arrives in onListLoaded. The reply to updateGroup
 * arrives in onWallSettingsAdded. Both callbacks overwrite the cache entry keyed by the user id
 * with the raw reply text. Every callback is ignored while no presenter is set.
 */
package com.valtevel.woworker.ui.settings.content_home;

import android.content.Context;

import app.api2.ListItemLoader2;
import app.api2.ListLoader;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.GroupContentHomeResponse;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Data source to get and set content for configuring visible group in Home
 */
class ContentHomeDataSource implements ContentHomeModel, ListItemLoader2.Callback, ListLoader.ListLoaderCallback {

    private static final String TAG = StringDecoder.decode(1689459487739399486L);

    private final Context context;

    private final EncryptedKeyValueDb sessionStore;

    /**
     * Null until setPresenter is called; progress messages, callbacks and cache writes are skipped
     * while it is null.
     */
    private ContentHomeCallback presenter;

    public ContentHomeDataSource(final Context context) {
        this.context = context;
        this.sessionStore = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public GroupContentHomeResponse loadGroups() {
        final UserSession session = getSession();
        GroupContentHomeResponse result = new GroupContentHomeResponse();
        if (session != null) {
            String cached = sessionStore.readValue(MessageFormatter.formatPrefix12(session.getId()));
            // A missing cache entry, or one that fails to parse, leaves result as the empty
            // response; a parse failure is only logged.
            if (cached != null) {
                try {
                    result = ResponseParser.parseGroupContentHome(cached);
                } catch (HappyException e) {
                    Logger2.error(StringDecoder.decode(1689459702487764286L), StringDecoder.decode(1689459607998483774L), e);
                }
            }

            final String body = RequestBodyBuilder.buildTwoFieldBodyT2(session.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            // Progress is shown only when the cache gave no groups, so a cached list is refreshed
            // without blocking the screen.
            if (presenter != null && result.getGroupContentHomes().isEmpty()) {
                presenter.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689459560753843518L)));
            }
            // Starts the server load; the reply comes back through onListLoaded or failureCall.
            ListLoader.load(body, this);
        }
        // Returned before the server answers; the presenter shows this cached list first.
        return result;
    }

    @Override
    public void updateGroup(GroupContentHome group, boolean checked) {
        final UserSession session = getSession();
        if (session != null) {
            final String body = RequestBodyBuilder.buildFourFieldBodyW(
                    session.getSessionId(),
                    group.getId(),
                    checked,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );

            if (presenter != null) {
                presenter.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689459526394105150L)));
            }
            // The list is not redrawn after a toggle; only the cache is refreshed in
            // onWallSettingsAdded.
            ListItemLoader2.addWallSettings(body, this);
        }
    }

    @Override
    public void setPresenter(ContentHomeCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onListLoaded(GroupContentHomeResponse response, String fullResponse) {
        if (presenter != null) {
            final UserSession session = getSession();
            if (session != null) {
                sessionStore.putValue(MessageFormatter.formatPrefix12(session.getId()), fullResponse);
            }

            presenter.onLoaded(response);
            presenter.finishLoading();
        }
    }

    @Override
    public void onWallSettingsAdded(GroupContentHomeResponse response, String fullResponse) {
        if (presenter != null) {
            final UserSession session = getSession();
            if (session != null) {
                sessionStore.putValue(MessageFormatter.formatPrefix12(session.getId()), fullResponse);
            }

            presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
