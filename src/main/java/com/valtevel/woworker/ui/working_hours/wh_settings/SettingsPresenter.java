/*
 * Connects the settings screen to its repository. The constructor attaches itself as the callback
 * and starts loading at once. Each loaded or saved response is reduced to one notification type,
 * which the view then displays. Saves from the view pass straight to the repository, and loading,
 * error and finish events are relayed to the view.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import android.content.Intent;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.NotificationSettingsResponse;
import strings.StringDecoder;

class SettingsPresenter implements SettingsRepositoryCallback {

    private final SettingsView view;
    private final SettingsRepository repository;

    private NotificationType selectedType;

    public SettingsPresenter(SettingsView view, Intent intent) {
        this.view = view;
        this.repository = new SettingsRepositoryImpl(view.getContext());
        repository.attachCallback(this);
        repository.loadSettings();
    }

    /**
     * Returns the first type whose code is 15, or null when none matches. The loop condition stops
     * at the first hit, so for codes [3, 15, 15] the entry at index 1 is returned.
     */
    private NotificationType findNotificationType(NotificationSetting setting) {

        NotificationType notificationType = null;

        for (int i = 0; i < setting.getTypes().size() && notificationType == null; i++) {
            NotificationType type = setting.getTypes().get(i);

            if (type.getType() == 15) {
                notificationType = type;
            }
        }

        return notificationType;
    }

    @Override
    public void onSettingsLoaded(NotificationSettingsResponse response) {
        // Both load and save answers arrive here, so after a save the view redraws from the
        // server's reply.
        NotificationSetting generalSetting = response.getSetting(StringDecoder.decode(1689915647625973054L));

        selectedType = findNotificationType(generalSetting);

        view.showSettings(selectedType);
    }

    @Override
    public void saveSettings(NotificationType type, boolean enabled, int periodType, String time) {
        repository.saveSettings(type, enabled, periodType, time);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean dim) {
        view.showMessage(message);
    }
}
