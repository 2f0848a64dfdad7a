/*
 * Receives loading, result, error and finish events from the repository. It also carries
 * saveSettings, so anything holding this type can request saves.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.NotificationSettingsResponse;

interface SettingsRepositoryCallback {
    void saveSettings(NotificationType type, boolean enabled, int periodType, String time);

    void onSettingsLoaded(NotificationSettingsResponse response);

    void errorService(HappyException error);

    void finishLoading();
    void startLoading(String message, boolean dim);
}
