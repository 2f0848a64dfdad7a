/*
 * The screen side of the settings flow: it shows the chosen notification type, reports service
 * errors and inherits progress messages.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

interface SettingsView extends FormMessageView {
    void showSettings(NotificationType notificationType);
    void errorService(HappyException error);
}
