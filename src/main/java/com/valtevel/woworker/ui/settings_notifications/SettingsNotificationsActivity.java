/*
 * Screen that shows and edits notification settings: the presenter decides what to draw, and the
 * activity turns user actions back into presenter calls. onCreate builds
 * SettingsNotificationsPresenter from this view and the launching intent, and onResume then calls
 * hideLoading and clearState on it each time. The presenter picks a layout through showMode, sets
 * the title through showStatus and fills the screen through showSettings. showSettings rebuilds
 * the rows, the enableNotDisturb time range, the organization notice and the group entry. Time
 * picks and the switch go back through presenter.showDates, and dialog confirmations go through
 * presenter.onTypeSaved.
 */
package com.valtevel.woworker.ui.settings_notifications;

import notifications.NotificationListener;
import notifications.NotificationRowView;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import androidx.core.app.NotificationManagerCompat;

import app.binding.SettingsNotificationsBinding;
import app.resources.BaseActivity;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.TranslationManager;
import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;
import java.util.StringTokenizer;

import strings.StringDecoder;
import dialogs.DatePickerUtils;
import dialogs.DialogUtils;

public class SettingsNotificationsActivity extends BaseActivity implements SettingsView {
    private SettingsPresenterView presenter;
    private static final String EXTRA_SECOND = StringDecoder.decode(1689938320758328638L);
    private SettingsNotificationsBinding binding;
    private static final String EXTRA_FIRST = StringDecoder.decode(1689938346528132414L);

    private void addTypeCheckboxes(NotificationSetting settings, NotificationType currentType,
                                   HashMap<Integer, NotificationType> typeLookup,
                                   boolean pushGlobalEnabled, boolean isGroupedMode,
                                   NotificationListener listener) {
        boolean windowsEnabled = currentType.getDisabled() == 0;
        // Clearing first keeps repeated calls from stacking duplicate rows.
        binding.layoutNotification.removeAllViews();
        for (NotificationType type : settings.getTypes()) {
            // Because && binds tighter than ||, a row is added when push is globally enabled and
            // currentType is not disabled, or for any type whose code is 0. With pushGlobalEnabled
            // false, only type-0 rows appear.
            if (pushGlobalEnabled && windowsEnabled || type.getType() == 0) {
                NotificationRowView row = new NotificationRowView(this, type);
                row.setOnCheckedChanged(listener);
                row.bind();
                // Grouped mode passes currentType twice plus the row's own type. Otherwise the
                // type-0 entry and the row type's entry come from typeLookup, and HashMap.get
                // gives null for a code with no entry.
                if (isGroupedMode) {
                    row.setGroupState(currentType, currentType, type);
                } else {
                    row.setGroupState(typeLookup.get(0), currentType,
                                      typeLookup.get(type.getType()));
                }
                binding.layoutNotification.addView(row);
            }
        }
    }

    private void showAreaName(NotificationSetting settings) {
        String areaName = settings.getAreaName();
        // TextUtils.isEmpty covers both null and empty, so either one falls back to a translated
        // default.
        if (TextUtils.isEmpty(areaName)) {
            areaName = TranslationManager.getTranslation(StringDecoder.decode(1689939248471264574L));
        }
        binding.title.setText(areaName);
        binding.title.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
    }

    private void setupDetailMode(boolean hideNotifications) {
        // The notifications block is only ever made visible here, never hidden, so with
        // hideNotifications true it keeps whatever visibility it already had.
        if (!hideNotifications) {
            binding.layoutNotifications.setVisibility(View.VISIBLE);
        }
        // notDisturb starts hidden, and updateBanner decides later whether to show it.
        binding.globalConfig.setVisibility(View.GONE);
        binding.notDisturb.setVisibility(View.GONE);

        binding.titleNotDisturb.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
        binding.dateStarting.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
        binding.dateUntil.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
        binding.titleOrganizationDisconnection.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);

        // onFromTimeClick and onToTimeClick later split these starting texts, and they need two
        // integer tokens in them.
        binding.dateStarting.setText(StringDecoder.decode(1689939214111526206L));
        binding.dateUntil.setText(StringDecoder.decode(1689939188341722430L));

        // The switch listener is registered only in this mode, so setChecked calls in showDates
        // reach onSwitchChanged only after setupDetailMode has run.
        binding.enableNotDisturb.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));
        binding.dateStarting.setOnClickListener(v -> onFromTimeClick(v));
        binding.dateUntil.setOnClickListener(v -> onToTimeClick(v));
    }

    private void setupSimpleMode(boolean hideOptions) {
        binding.layoutNotifications.setVisibility(View.VISIBLE);
        // With hideOptions false, the globalConfig entry opens another instance of this screen.
        if (hideOptions) {
            binding.globalConfig.setVisibility(View.GONE);
        } else {
            binding.globalConfig.setVisibility(View.VISIBLE);
            binding.globalConfig.setOnClickListener(v -> onSettingsClick(v));
        }
        binding.notDisturb.setVisibility(View.GONE);
    }

    /**
     * Splits a displayed time on the decoded delimiter and rebuilds it with DateUtils.formatTime
     * from the first two tokens. Extra tokens are ignored, fewer than two throw
     * NoSuchElementException, and non-numeric ones throw NumberFormatException.
     */
    private String toFormattedTime(String timeString) {
        StringTokenizer tokenizer = new StringTokenizer(timeString, StringDecoder.decode(1689938844744338750L));
        return DateUtils.formatTime(Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken()));
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            setSectionVisibility(com.valtevel.woworker.utils.AppUtils.colorPrimary, View.VISIBLE);
        } else {
            // Turning the switch off greys it, hides the time fields, resets their texts and sends
            // null for both ends to the presenter.
            setSectionVisibility(Color.GRAY, View.GONE);
            binding.dateStarting.setText(StringDecoder.decode(1689938818974534974L));
            binding.dateUntil.setText(StringDecoder.decode(1689938793204731198L));
            presenter.showDates(null, null);
        }
    }

    private void onFromTimeClick(View v) {
        StringTokenizer tokenizer = new StringTokenizer(binding.dateStarting.getText().toString(),
                StringDecoder.decode(1689938827564469566L));
        String hours = tokenizer.nextToken();
        String minutes = tokenizer.nextToken();
        // Request code 150 marks the start field, and 140 in onToTimeClick marks the end field;
        // onTimePicked uses it to tell which end changed.
        showTimePicker(binding.dateStarting, hours, minutes, 150);
    }

    private void onToTimeClick(View v) {
        StringTokenizer tokenizer = new StringTokenizer(binding.dateUntil.getText().toString(),
                StringDecoder.decode(1689938836154404158L));
        String hours = tokenizer.nextToken();
        String minutes = tokenizer.nextToken();
        showTimePicker(binding.dateUntil, hours, minutes, 140);
    }

    private void onConfirmMuted(NotificationType groupType, NotificationType childType,
                                String projectId, DialogInterface dialog, int which) {
        // The group is saved first with no project, then the child with projectId. Both pass true
        // as the second argument and keep their current muted value and expiration date.
        presenter.onTypeSaved(groupType, true, groupType.getMuted(), null, groupType.getExpirationDate());
        presenter.onTypeSaved(childType, true, childType.getMuted(), projectId, childType.getExpirationDate());
    }

    private void onConfirmDisabled(NotificationType groupType, NotificationType childType,
                                   String projectId, DialogInterface dialog, int which) {
        // Both saves pass whether the type is currently not disabled and reset the muted value to
        // 0, group before child.
        presenter.onTypeSaved(groupType, groupType.getDisabled() == 0, 0, null, groupType.getExpirationDate());
        presenter.onTypeSaved(childType, childType.getDisabled() == 0, 0, projectId, childType.getExpirationDate());
    }

    private void openSettingsPage() {
        // Starts a fresh instance of this screen with two boolean extras set, which reach the new
        // presenter through getIntent() in onCreate.
        Intent intent = new Intent(this, SettingsNotificationsActivity.class);
        intent.putExtra(StringDecoder.decode(1689939162571918654L), true);
        intent.putExtra(StringDecoder.decode(1689939038017867070L), true);
        startActivity(intent);
    }

    private void openShare() {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra(StringDecoder.decode(1689938969298390334L), true);
        startActivity(intent);
    }

    private void showOrganizationMessage(NotificationSetting settings, boolean setConfig) {
        // The notice needs both organization dates non-empty and setConfig true; any other case
        // hides it.
        if (!TextUtils.isEmpty(settings.getOrganizationDateFrom()) &&
                !TextUtils.isEmpty(settings.getOrganizationDateTo()) && setConfig) {

            binding.organizationDisconnection.setVisibility(View.VISIBLE);

            // Each date is reformatted from one decoded pattern to another before the two are
            // joined into the period.
            String fromFormatted = DateUtils.reformatDate(
                    settings.getOrganizationDateFrom(),
                    StringDecoder.decode(1689940244903677246L),
                    StringDecoder.decode(1689940206248971582L));
            String toFormatted = DateUtils.reformatDate(
                    settings.getOrganizationDateTo(),
                    StringDecoder.decode(1689940163299298622L),
                    StringDecoder.decode(1689940124644592958L));
            String period = fromFormatted + StringDecoder.decode(1689940180479167806L) + toFormatted;

            String organizationType;
            // An organization type of 0 picks one translated label, and every other value picks
            // the other.
            if (settings.getOrganizationType() == 0) {
                organizationType = TranslationManager.getTranslation(StringDecoder.decode(1689939922781130046L));
            } else {
                organizationType = TranslationManager.getTranslation(StringDecoder.decode(1689940098874789182L));
            }

            String displayText = settings.getOrganizationMsg() + StringDecoder.decode(1689939755277405502L) + period +
                    StringDecoder.decode(1689939742392503614L) + organizationType;
            SpannableString styledText = new SpannableString(displayText);
            // The enlarged span starts right after the message and covers 2 plus the period's
            // length. For a 10-character message and a 23-character period it spans indices 10 to
            // 35 at 1.4 times size.
            styledText.setSpan(new RelativeSizeSpan(1.4f), settings.getOrganizationMsg().length(),
                    settings.getOrganizationMsg().length() + 2 + period.length(), 0);
            binding.organizationDisconnectionMsg.setText(styledText);
        } else {
            binding.organizationDisconnection.setVisibility(View.GONE);
        }
    }

    private void showDates(NotificationSetting settings) {
        // Both ends must be non-empty to show the range. setChecked fires the switch listener when
        // the state changes, so onSwitchChanged also runs here once setupDetailMode has registered
        // it, and unchecking then sends showDates(null, null) to the presenter.
        if (!TextUtils.isEmpty(settings.getDateFrom()) && !TextUtils.isEmpty(settings.getDateTo())) {
            binding.enableNotDisturb.setChecked(true);
            setSectionVisibility(com.valtevel.woworker.utils.AppUtils.colorPrimary, View.VISIBLE);
            binding.dateStarting.setText(DateUtils.formatTimeOfDay(settings.getDateFrom()));
            binding.dateUntil.setText(DateUtils.formatTimeOfDay(settings.getDateTo()));
        } else {
            binding.enableNotDisturb.setChecked(false);
            setSectionVisibility(Color.GRAY, View.GONE);
        }
    }

    private void showTimePicker(TextViewCF targetView, String hours, String minutes, int requestCode) {
        // The request code travels in the lambda so onTimePicked knows which field the chosen time
        // belongs to. Hours and minutes must parse as integers.
        DatePickerUtils.showTimePicker(this, (view, hourOfDay, minute) ->
                        onTimePicked(requestCode, targetView, view, hourOfDay, minute),
                Integer.parseInt(hours), Integer.parseInt(minutes));
    }

    /**
     * Keeps the switch tint and both label and value pairs in step.
     */
    private void setSectionVisibility(int color, int visibility) {
        com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.enableNotDisturb, color);
        binding.labelFrom.setVisibility(visibility);
        binding.labelTo.setVisibility(visibility);
        binding.dateStarting.setVisibility(visibility);
        binding.dateUntil.setVisibility(visibility);
    }

    private void onTimePicked(int requestCode, TextViewCF targetView, TimePicker view, int hourOfDay, int minute) {
        // Only the picked end uses the picker values; the other end is re-read from its displayed
        // text. Picking 22:05 for the start while the end shows a time parsed as 7 and 30 sends
        // formatTime(22, 5) and formatTime(7, 30).
        if (requestCode == 150) {
            presenter.showDates(DateUtils.formatTime(hourOfDay, minute),
                    toFormattedTime(binding.dateUntil.getText().toString()));
        } else {
            presenter.showDates(toFormattedTime(binding.dateStarting.getText().toString()),
                    DateUtils.formatTime(hourOfDay, minute));
        }
        // The picked field is rewritten with AppUtils.formatTimeRange, and later picks parse that
        // text again, so its output must split into two integers.
        targetView.setText(com.valtevel.woworker.utils.AppUtils.formatTimeRange(hourOfDay, minute));
    }

    private void updateBanner(boolean hasGroupedSetting, boolean isPushGlobal, boolean setConfig) {
        // Needs grouped mode, global push and setConfig all true.
        if (hasGroupedSetting && isPushGlobal && setConfig) {
            binding.notDisturb.setVisibility(View.VISIBLE);
        } else {
            binding.notDisturb.setVisibility(View.GONE);
        }
    }

    private void showSaveButton(boolean hasGroupedSetting, boolean isPushGlobal, boolean setConfig) {
        // Shown only when grouped mode and global push hold, setConfig is false and the presenter
        // reports no save in progress; the container then opens ShareActivity. Because
        // updateBanner requires setConfig true, one call never shows both sections.
        if (hasGroupedSetting && isPushGlobal && !setConfig && !presenter.isSaving()) {
            binding.layoutNotificationsGroup.setVisibility(View.VISIBLE);
            binding.titleGroup.setText(TranslationManager.getTranslation(StringDecoder.decode(1689939330075643198L)));
            binding.titleGroup.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
            binding.buttonContainerGroup.setOnClickListener(v -> onShareClick(v));
        } else {
            binding.layoutNotificationsGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSettings(NotificationSetting settings, NotificationType pushType,
                             HashMap<Integer, NotificationType> typeLookup, boolean isPushGlobal,
                             boolean isGroupedMode, boolean setConfig, NotificationListener listener) {
        showAreaName(settings);
        // With setConfig true the row list is not rebuilt, so rows from an earlier call stay on
        // screen.
        if (!setConfig) {
            addTypeCheckboxes(settings, pushType, typeLookup, isPushGlobal, isGroupedMode, listener);
        }
        // isGroupedMode fills the hasGroupedSetting parameter of both updateBanner and
        // showSaveButton.
        updateBanner(isGroupedMode, isPushGlobal, setConfig);
        showDates(settings);
        showOrganizationMessage(settings, setConfig);
        showSaveButton(isGroupedMode, isPushGlobal, setConfig);
    }

    @Override
    public void showMode(boolean hasGroupedSetting, boolean hideNotifications, boolean hideOptions) {
        // A grouped setting picks the detail layout wired for the time pickers. Otherwise the
        // simple layout is used, with the optional globalConfig entry.
        if (hasGroupedSetting) {
            setupDetailMode(hideNotifications);
        } else {
            setupSimpleMode(hideOptions);
        }
    }

    @Override
    public void showStatus(String statusText, boolean isGrouped) {
        setSupportActionBar(binding.toolbar);
        if (isGrouped) {
            setStyledToolbarTitle(statusText, com.valtevel.woworker.utils.AppUtils.colorPrimary);
        } else {
            setTitleWithBackArrow(statusText);
        }
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Created here so that onResume, which always follows onCreate, can call into it.
        presenter = new SettingsNotificationsPresenter(this, getIntent());
        binding.version.setText(AppUtils.getVersionName(this));
        binding.layoutDisableNotification.setOnClickListener(v -> openAppNotificationSettings(v));
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.hideLoading();
        presenter.clearState();
        // This is checked on every resume, so the banner linking to system settings updates when
        // the screen comes back to the foreground.
        if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            binding.layoutDisableNotification.setVisibility(View.GONE);
        } else {
            binding.layoutDisableNotification.setVisibility(View.VISIBLE);
        }
    }

    private void onSettingsClick(View v) {
        openSettingsPage();
    }

    private void onShareClick(View v) {
        openShare();
    }

    private void openAppNotificationSettings(View v) {
        Intent intent = new Intent();
        // The action and extra keys are decoded at runtime. The extras carry the package name
        // under two keys, plus the app's uid.
        intent.setAction(StringDecoder.decode(1689938767434927422L));
        intent.putExtra(StringDecoder.decode(1689938582751333694L), getPackageName());
        intent.putExtra(StringDecoder.decode(1689938531211726142L), getApplicationInfo().uid);
        intent.putExtra(StringDecoder.decode(1689938496851987774L), getPackageName());
        startActivity(intent);
    }

    @Override
    public void showDisableDialog(NotificationType groupType, NotificationType childType, String projectId) {
        // The child's name is the title. Confirming runs onConfirmDisabled, which saves the group
        // and then the child.
        DialogUtils.showConfirmDialog(this,
                childType.getName(),
                TranslationManager.getTranslation(StringDecoder.decode(1689939514759236926L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689939394500152638L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689939360140414270L)),
                (dialog, which) -> onConfirmDisabled(groupType, childType, projectId, dialog, which));
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity; onResume uses it for the
        // NotificationManagerCompat check.
        return getApplicationContext();
    }

    @Override
    public void showMuteDialog(NotificationType groupType, NotificationType childType, String projectId) {
        // Confirming runs onConfirmMuted with the same three arguments.
        DialogUtils.showConfirmDialog(this,
                TranslationManager.getTranslation(StringDecoder.decode(1689939729507601726L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689939695147863358L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689939579183746366L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689939544824007998L)),
                (dialog, which) -> onConfirmMuted(groupType, childType, projectId, dialog, which));
    }
}
