/*
 * Loads and saves notification settings, reporting progress and results to the single callback
 * attached beforehand.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import com.valtevel.woworker.beans.NotificationType;

interface SettingsRepository {

    void saveSettings(NotificationType type, boolean enabled, int periodType, String time);
    void loadSettings();

    void attachCallback(SettingsRepositoryCallback callback);
}
