/*
 * Contract used in two directions: the activity calls isSaving, showDates, clearState, onTypeSaved
 * and hideLoading. SettingsPresenterImpl calls startLoading, onSettingsLoaded, errorService and
 * finishLoading to report request progress.
 */
package com.valtevel.woworker.ui.settings_notifications;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.NotificationSettingsResponse;

interface SettingsPresenterView {

    boolean isSaving();

    void startLoading(String tranText, boolean isColor);

    void onSettingsLoaded(NotificationSettingsResponse response);
    void showDates(String from, String to);
    void clearState();
    void onTypeSaved(NotificationType type, boolean groupedMode, int group, String projectId, String expirationDate);
    void hideLoading();
    void errorService(HappyException e);
    void finishLoading();

}
