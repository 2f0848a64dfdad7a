/*
 * Contract for attaching a view, loading notification settings, and saving either a date range or
 * a single notification type.
 */
package com.valtevel.woworker.ui.settings_notifications;

import com.valtevel.woworker.beans.NotificationType;

interface SettingsPresenter {

    void saveDateRange(String from, String to);
    void loadSettings(boolean refresh);
    void setView(SettingsPresenterView view);
    void saveNotificationType(NotificationType type, boolean b, int group, String project,
                          String expirationDate);
}
