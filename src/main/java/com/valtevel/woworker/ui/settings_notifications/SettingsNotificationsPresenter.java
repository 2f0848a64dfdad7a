package com.valtevel.woworker.ui.settings_notifications;

import android.content.Intent;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;

import app.model2.NotificationSettingsResponse;
import app.util.TranslationManager;
import notifications.NotificationListener;
import strings.StringDecoder;

/**
 * Presenter of the notification settings screen. Without an area in the intent it shows the
 * general settings (grouped mode); with an area it shows that area's types, each locked by the
 * general switch of its type. The two boolean extras open the configuration page (do-not-disturb
 * times, organisation message) with the type list hidden. Loads and saves go through
 * SettingsPresenterImpl, whose results come back here.
 */
class SettingsNotificationsPresenter implements SettingsPresenterView, NotificationListener {

    // Same key WorkingHoursSettings' presenter reads the general setting under.
    private static final String GENERAL_AREA = StringDecoder.decode(1689915647625973054L);

    private final SettingsView view;
    private final SettingsPresenter repository;
    private final String areaId;
    private final boolean setConfig;
    private final boolean hideNotifications;
    /**
     * True from a save request until a load, an error or finishLoading; clearState also resets it.
     */
    private boolean saving;

    /**
     * The callback is attached before loadSettings so the first result is not dropped.
     */
    public SettingsNotificationsPresenter(SettingsView view, Intent intent) {
        this.view = view;
        // Keys as CompanyAreaFragment/ShareActivity and the activity's openSettingsPage write them.
        this.areaId = intent.getStringExtra(StringDecoder.decode(1689452242129571134L));
        // Both flags are false when the intent lacks them.
        this.setConfig = intent.getBooleanExtra(StringDecoder.decode(1689939162571918654L), false);
        this.hideNotifications = intent.getBooleanExtra(StringDecoder.decode(1689939038017867070L), false);
        this.repository = new SettingsPresenterImpl(view.getContext());
        repository.setView(this);

        // The configuration page is the detail mode; an area page has no link to the general one.
        view.showMode(setConfig, hideNotifications, areaId != null);
        // The second argument is true only on the general page.
        view.showStatus(TranslationManager.getTranslation(StringDecoder.decode(1689939248471264574L)), areaId == null);
        repository.loadSettings(false);
    }

    @Override
    public boolean isSaving() {
        return saving;
    }

    @Override
    public void startLoading(String tranText, boolean isColor) {
        view.showMessage(tranText);
    }

    /**
     * Types are looked up by their number in the general setting; the page's own setting is the
     * general one or the area's. Nothing is shown when the response lacks it.
     */
    @Override
    public void onSettingsLoaded(NotificationSettingsResponse response) {
        // Any load result ends a pending save.
        saving = false;
        NotificationSetting general = response.getSetting(GENERAL_AREA);
        // On an area page the general setting is still read, for its types.
        NotificationSetting setting = areaId == null ? general : response.getSetting(areaId);
        if (setting == null) {
            return;
        }

        HashMap<Integer, NotificationType> mapTypes = new HashMap<>();
        // Without a general setting the map stays empty and pushGlobal is false.
        if (general != null) {
            for (NotificationType type : general.getTypes()) {
                mapTypes.put(type.getType(), type);
            }
        }
        // Type 0 is the general push switch. Push counts as on only when that type exists and its
        // disabled flag is 0.
        NotificationType generalPush = mapTypes.get(0);
        boolean pushGlobal = generalPush != null && generalPush.getDisabled() == 0;

        // Grouped mode is used only when there is no area.
        view.showSettings(setting, setting.getGeneralOption(), mapTypes, pushGlobal, areaId == null,
                setConfig, this);
    }

    /**
     * Null for both clears the do-not-disturb window.
     */
    @Override
    public void showDates(String from, String to) {
        // Set before the call so that isSaving reports the save while it runs.
        saving = true;
        repository.saveDateRange(from, to);
    }

    @Override
    public void clearState() {
        saving = false;
    }

    @Override
    public void onTypeSaved(NotificationType type, boolean groupedMode, int group, String projectId,
                            String expirationDate) {
        saving = true;
        repository.saveNotificationType(type, groupedMode, group, projectId, expirationDate);
    }

    @Override
    public void hideLoading() {
        view.finishLoading();
    }

    @Override
    public void errorService(HappyException e) {
        saving = false;
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        saving = false;
        view.finishLoading();
    }

    /**
     * The row is locked by a disabled general switch: the dialog offers that switch (saved without
     * a project) together with the row (saved for this area).
     */
    @Override
    public void onRowDisabled(NotificationType publications, NotificationType comments,
                              NotificationType communicate, NotificationType notification) {
        // Publications is chosen when it is disabled (1); otherwise communicate is chosen,
        // whatever its own flag. Comments is not looked at.
        NotificationType groupType = publications.getDisabled() == 1 ? publications : communicate;
        view.showDisableDialog(groupType, notification, areaId);
    }

    @Override
    public void onRowMuted(NotificationType publications, NotificationType comments,
                           NotificationType communicate, NotificationType notification) {
        // Muted order: publications, then communicate, then comments as the fallback.
        NotificationType groupType = publications.getMuted() == 1 ? publications
                : communicate.getMuted() == 1 ? communicate : comments;
        view.showMuteDialog(groupType, notification, areaId);
    }

    @Override
    public void onSettingChanged(NotificationType notification, boolean disable, int mute,
                                 String expirationDate) {
        // The change is saved for this page's area (null on the general page) through onTypeSaved,
        // so saving is set.
        onTypeSaved(notification, disable, mute, areaId, expirationDate);
    }
}
