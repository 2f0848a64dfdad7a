/*
 * Sends notification-settings requests and turns their answers into callback events. loadSettings
 * and saveSettings both need a user session first. Each builds a request body from the session,
 * the app version code and the stored session, signals startLoading, and then fires the request
 * with this object as the listener. Successful load and save answers both go to onSettingsLoaded
 * followed by finishLoading; failures go to errorService followed by finishLoading.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import android.content.Context;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.CountRequest;
import app.api2.StatusLoader;
import app.data.EncryptedKeyValueDb;
import app.model2.NotificationSettingsResponse;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

class SettingsRepositoryImpl
    implements SettingsRepository, CountRequest.CountCallback, StatusLoader.StatusLoaderCallback {


    private SettingsRepositoryCallback callback;
    private final Context context;
    private final EncryptedKeyValueDb preferences;

    public SettingsRepositoryImpl(Context context) {
        this.context = context;
        preferences = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Every event is dropped when no callback is attached, so attachCallback has to be called
     * before loading or saving.
     */
    @Override
    public void onCountLoaded(NotificationSettingsResponse response) {
        if (callback != null) {
            callback.onSettingsLoaded(response);
            callback.finishLoading();
        }
    }

    @Override
    public void saveSettings(NotificationType type, boolean enabled, int periodType, String time) {
        UserSession session = getSession();

        // Without a session, nothing is sent and no callback is made, so no loading, result or
        // error event follows.
        if (session != null) {
            // The second argument is passed as null, and type.getType() supplies the notification
            // code, so type must not be null here.
            String body = RequestBodyBuilder.buildOptionalFieldBodyP(
                session.getSessionId(), null,
                type.getType(), enabled, periodType, time,
                AppUtils.getVersionCode(context), AppUtils.getStoredSession(context)
            );

            if (callback != null) {
                callback.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689915681985711422L)), false);
            }

            StatusLoader.saveSetting(body, this);
        }
    }

    @Override
    public void loadSettings() {
        UserSession session = getSession();

        if (session != null) {
            String body = RequestBodyBuilder.buildOptionalFirstBodyI2(
                session.getSessionId(), null,
                AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            if (callback != null) {
                callback.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689915716345449790L)), false);
            }
            CountRequest.fetch(body, this);
        }
    }

    /**
     * errorService comes before finishLoading, the same order used for successful results.
     */
    @Override
    public void failureCall(HappyException error) {
        if (callback != null) {
            callback.errorService(error);
            callback.finishLoading();
        }
    }

    @Override
    public void onSettingsSaved(NotificationSettingsResponse response) {

        if (callback != null) {
            callback.onSettingsLoaded(response);
            callback.finishLoading();
        }
    }


    @Override
    public void attachCallback(SettingsRepositoryCallback callback) {
        this.callback = callback;
    }

    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
