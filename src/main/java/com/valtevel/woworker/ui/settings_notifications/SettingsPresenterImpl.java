/*
 * Presenter that loads and saves notification settings over the network for an attached
 * SettingsPresenterView. Each public action looks up the UserSession and builds a request body
 * from its session id, the app version code and the stored session. It then shows a translated
 * loading message and fires one request with this object as the callback. Every success callback
 * hands the returned NotificationSettingsResponse to onSettingsLoaded and then calls
 * finishLoading, and failureCall reports errors the same way. Callbacks that arrive with no view
 * set do nothing.
 */
package com.valtevel.woworker.ui.settings_notifications;

import android.content.Context;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.CountRequest;
import app.api2.StatusLoader;
import app.api2.StatusRequest;
import app.data.EncryptedKeyValueDb;
import app.model2.NotificationSettingsResponse;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;
import strings.StringDecoder;

class SettingsPresenterImpl implements SettingsPresenter, CountRequest.CountCallback, StatusLoader.StatusLoaderCallback, StatusRequest.StatusCallback {

    private SettingsPresenterView view;
    private final Context context;
    private final EncryptedKeyValueDb session;

    public SettingsPresenterImpl(Context context) {
        this.context = context;
        // Keeps the context for the version and stored-session lookups and for getCurrentUser.
        this.session = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onCountLoaded(NotificationSettingsResponse response) {
        if (view != null) {
            view.onSettingsLoaded(response);
            view.finishLoading();
        }
    }

    @Override
    public void onStatusLoaded(NotificationSettingsResponse response) {
        if (view != null) {
            view.onSettingsLoaded(response);
            view.finishLoading();
        }
    }

    @Override
    public void saveDateRange(String from, String to) {
        UserSession user = getCurrentUser();

        // Without a current user nothing is sent and no loading message is shown. loadSettings and
        // saveNotificationType use the same guard.
        if (user != null) {
            final String body = RequestBodyBuilder.buildOptionalPairBody(user.getSessionId(), from, to,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));

            // A request starts even when no view is set yet; its result reaches the UI only if
            // setView has been called by the time a callback arrives.
            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689938226269048126L)), false);
            }
            StatusRequest.fetch(body, this);
        }
    }

    @Override
    public void loadSettings(boolean reload) {
        UserSession user = getCurrentUser();

        if (user != null) {
            // The second body field is passed as null.
            final String body = RequestBodyBuilder.buildOptionalFirstBodyP2(user.getSessionId(),null,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));

            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689938294988524862L)), false);
            }

            CountRequest.fetch(body, this);
        }
    }

    @Override
    public void saveNotificationType(NotificationType type, boolean disabled, int muted,
                                     String projectId, String muteDate) {

        UserSession user = getCurrentUser();

        if (user != null) {
            final String body = RequestBodyBuilder.buildOptionalFieldBodyP(user.getSessionId(), projectId,
                    type.getType(), disabled, muted,
                    muteDate,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));

            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689938260628786494L)), false);
            }

            // Results arrive in onSettingsSaved and reuse onSettingsLoaded, so the screen redraws
            // from the returned settings.
            StatusLoader.saveSetting(body, this);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        // Reports the error before ending the blocking progress, the same order the success paths
        // use.
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public void onSettingsSaved(NotificationSettingsResponse response) {
        if (view != null) {
            view.onSettingsLoaded(response);
            view.finishLoading();
        }
    }

    @Override
    public void setView(SettingsPresenterView view) {
        this.view = view;
    }

    public UserSession getCurrentUser() {
        // Looked up on every call rather than cached in a field.
        return UserSession.getInstance(context);
    }
}
