/*
 * Calls made on the notification settings screen and implemented by SettingsNotificationsActivity.
 * They choose the layout with showMode, set the title with showStatus, render everything with
 * showSettings, report errors, and open confirm dialogs for disabling or muting a type.
 */
package com.valtevel.woworker.ui.settings_notifications;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;

import app.mvp.FormMessageView;
import notifications.NotificationListener;

interface SettingsView extends FormMessageView {

    void showSettings(NotificationSetting settings, NotificationType typePush,
                      HashMap<Integer, NotificationType> mapTypes, boolean b, boolean groupedMode,
                      boolean setConfig, NotificationListener listener);

    void showMode(boolean pushGlobal, boolean existBlocker, boolean appNotification);

    void showStatus(String translation, boolean checkStatus);

    /**
     * When the dialog is confirmed, the third argument is passed on as the child's project id in
     * the save.
     */
    void showDisableDialog(NotificationType groupType, NotificationType childType, String
            groupName);

    void errorService(HappyException e);

    void showMuteDialog(NotificationType groupType, NotificationType childType, String
            groupName);
}
