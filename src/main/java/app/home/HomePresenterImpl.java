/*
 * Builds the home screen's settings sections from stored settings, session config, server
 * experiments and device state, and writes user choices back to storage. start loads settings,
 * experiments and options, then renderAll resets the view and runs every update helper. Each
 * helper computes a flag or a text and pushes it to HomeView. The flags returned by four section
 * helpers decide whether their shared section is shown. Preference and selection callbacks write
 * straight to the model, switching user reopens the main screen, and logout clears the session and
 * image caches.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.utils.AppUtils;

import app.data.EncryptedKeyValueDb;
import app.login.session.SessionManager;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.util.DateUtils;
import app.util.GlideHelper;
import app.util.TranslationManager;
import strings.StringDecoder;
import location.LocationHelper;

import java.util.ArrayList;

/**
 * Drives the home screen; start must run before any render helper, since settings, experiments
 * and options are only loaded there.
 */
public class HomePresenterImpl implements HomePresenter {

    private final HomeView view;
    private final HomeModel model;
    private final HomeHelper helper;
    private UserProfile settings;
    private ServerExperiments experiments;
    private ListOptions options;

    /**
     * The model receives this presenter before the helper is built, and the helper is handed the
     * session as it is at construction.
     */
    public HomePresenterImpl(HomeView view) {
        this.view = view;
        this.model = new IntentParams(view.getContext());
        model.attachPresenter(this);
        this.helper = new HomeHelper(view.getActivity(), model.getUserData(), EncryptedKeyValueDb.getInstance(view.getContext()));
    }

    /**
     * Background access is read only when location is on; with location off, both flags passed to
     * the view are false. The returned flag feeds the section visibility.
     */
    private boolean checkLocationAccess() {
        boolean locationEnabled = new LocationHelper.Builder(view.getActivity()).build().isLocationEnabled(view.getContext());
        boolean enabled = false;
        boolean reenable = false;
        if (locationEnabled) {
            reenable = model.isBackgroundAllowed();
            enabled = true;
        }
        view.setLocationState(enabled, reenable);
        return enabled;
    }

    private void updateTutorialState() {
        boolean enabled = !TextUtils.isEmpty(StringDecoder.decode(1689459307350773054L));
        view.setTutorialVisible(enabled);
    }

    private void updateFavorites() {
        boolean enabled = model.isFavoritesEnabled();
        view.setFavoriteState(enabled);

    }

    private void updateInteractive() {
        UserSession user = model.getUserData();
        boolean enabled = false;
        if (user != null) {
            enabled = user.getConfig().isInteractiveEnabled();
        }
        view.setInteractiveVisible(enabled);
    }

    /**
     * Outcomes: a user in the whitelist experiment on API 23+ who already ignores battery
     * optimizations gives enabled, no reenable and no whitelist. The same user not ignoring them
     * gives enabled, reenable and whitelist. Below API 23, with no user, or outside the
     * experiment, the result is disabled, reenable and whitelist.
     */
    private void updatePermissionPrompt() {
        String message = TranslationManager.getTranslation(StringDecoder.decode(1689459191386656062L));
        message = AppUtils.replaceTokens(message, view.getContext().getString(R.string.app_name));
        boolean reenable = false;
        boolean enabled = true;
        boolean whitelist;
        UserSession user = model.getUserData();

        if (user != null && experiments.getWhitelist(user.getId())) {
            String packageName = view.getActivity().getPackageName();
            PowerManager powerManager = (PowerManager) view.getActivity().getSystemService(StringDecoder.decode(1689459109782277438L));
            // isIgnoringBatteryOptimizations exists only from API 23, so older devices skip the
            // check.
            if (Build.VERSION.SDK_INT >= 23) {
                if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    whitelist = false;
                } else {
                    whitelist = true;
                    reenable = true;
                }
            } else {
                whitelist = true;
                enabled = false;
                reenable = true;
            }
        } else {
            whitelist = true;
            enabled = false;
            reenable = true;
        }

        view.setPermissionPrompt(enabled, reenable, whitelist, message);
    }

    private boolean updateMultiAccount() {
        // Reads settings directly, so this must not run while settings is null; start skips
        // rendering in that case.
        boolean enabled = settings.isSecurityPin();
        view.setMultiAccountVisible(enabled);
        return enabled;
    }

    private void renderAll() {
        view.resetLayout();
        setupOptions();
        updateSectionVisibility();
        enableRefresh();
        updateAll();
        updateHelp();
        updateFavoritesVisibility();
    }

    private void updateFavoritesVisibility() {
        boolean enabled = populateUserList();
        view.setFavoritesVisible(enabled);
    }

    /**
     * With nothing saved, the selection falls back to the resolved language. When options exist,
     * the label is the getLabels entry at the index where getValues matches, or the default label
     * if nothing matches, and the button opens the picker. With no options, the model supplies the
     * label and the button gets no listener.
     */
    private void setupOptions() {
        String selected = model.getSelectedOption();
        if (selected == null) {
            selected = TranslationManager.getResolvedLanguage();
        }
        String label = StringDecoder.decode(1689458791954697534L);
        View.OnClickListener listener = null;

        if (options.getValues().length > 0) {
            for (int i = 0; i < options.getValues().length; i++) {
                if (options.getValues()[i].equals(selected)) {
                    label = options.getLabels()[i];
                    break;
                }
            }
            listener = this::onOptionClicked;
        } else {
            label = model.getLabelFor(selected);
        }

        view.setActionButton(label, listener);
    }

    /**
     * All four helpers run before the results are combined, so each updates its own view even when
     * an earlier one already made the section visible. For example, with only location on, the
     * section is still shown.
     */
    private void updateSectionVisibility() {
        boolean notification = updateNotificationBanner();
        boolean multiAccount = updateMultiAccount();
        boolean location = checkLocationAccess();
        boolean profile = updateInteractiveProfile();
        boolean group = notification || multiAccount || location || profile;
        view.setSectionVisible(group);
    }

    private void updateAll() {
        updateAccountState();
        updateOptions();
        updateFavorites();
        updateInteractive();
        updateAccessState();
        hideOnboarding();
        hideContentView();
        updatePermissionPrompt();
        updateTutorialState();
    }

    /**
     * Returns whether the list feature is on even when there is no current session; in that case
     * the list is cleared and left empty with no message. Every stored session is added, flagged
     * true when it differs from the current one.
     */
    private boolean populateUserList() {
        boolean populate = helper.isUserListEnabled();
        if (populate) {
            ArrayList<UserSession> users = model.getUserList();
            UserSession current = model.getUserData();
            view.clearUserList();
            if (current != null) {
                for (UserSession user : users) {
                    String avatar = user.getImage();
                    String name = user.getFullName() + StringDecoder.decode(1689459393250118974L) + user.getCompany().getName() + StringDecoder.decode(1689459380365217086L);
                    boolean show = !user.getId().equals(current.getId());
                    view.addUserItem(avatar, name, show, user);
                }
                String msg = TranslationManager.getTranslation(StringDecoder.decode(1689459371775282494L));
                msg = AppUtils.replaceNamedTokens(msg, current.getFullName(), current.getCompany().getName());
                view.showUserMessage(msg);
            }
        }
        return populate;
    }

    /**
     * settings is read only when multi-account is on; otherwise the view gets visible and enabled
     * both false.
     */
    private void updateAccountState() {
        boolean visible = model.isMultiAccount();
        boolean enabled = false;
        if (visible) {
            enabled = settings.isPrivateChatDisabled();
        }
        view.setActiveAccount(visible, enabled);
    }

    /**
     * Always three tabs in a fixed order, with the saved index marked; onDataChanged rebuilds
     * them.
     */
    private void updateOptions() {
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add(TranslationManager.getTranslation(StringDecoder.decode(1689459084012473662L)));
        tabs.add(TranslationManager.getTranslation(StringDecoder.decode(1689459049652735294L)));
        tabs.add(TranslationManager.getTranslation(StringDecoder.decode(1689459006703062334L)));
        int selected = model.getSelectedIndex();
        view.setTabs(selected, tabs);
    }

    /**
     * Needs a session whose config enables both interactive features and the profile.
     */
    private boolean updateInteractiveProfile() {
        UserSession user = model.getUserData();
        boolean enabled = false;
        if (user != null && user.getConfig().isInteractiveEnabled() && user.getConfig().isProfileEnabled()) {
            enabled = true;
        }
        view.setProfileVisible(enabled);
        return enabled;
    }

    /**
     * The banner shows whenever the helper reports a notification. The dated text replaces the
     * default only when the last check falls within the past week; an empty date keeps the
     * default.
     */
    private boolean updateNotificationBanner() {
        boolean hasNotification = helper.hasNotification(model.getNotificationToken());
        String text = StringDecoder.decode(1689458980933258558L);
        if (hasNotification) {
            String lastDate = model.getLastCheckDate();
            if (isRecentlyUpdated(lastDate)) {
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689458976638291262L));
                lastDate = DateUtils.reformatDate(lastDate, StringDecoder.decode(1689458886443978046L), StringDecoder.decode(1689458839199337790L));
                text = AppUtils.replaceTokens(message, lastDate);
            }
        }
        view.setNotificationBanner(hasNotification, text);
        return hasNotification;
    }

    private void updateAccessState() {
        UserSession user = model.getUserData();
        boolean enabled = false;
        if (user != null) {
            enabled = user.getConfig().isInteractiveEnabled();
        }
        view.setAccessVisible(enabled);
    }

    /**
     * Reloads all three sources on every call, so a second call re-renders with fresh data; null
     * settings leave the screen as it was.
     */
    @Override
    public void start() {
        settings = model.getSettings();
        experiments = ServerExperiments.getInstace(view.getContext());
        options = model.getOptions();
        if (settings != null) {
            renderAll();
        }
    }

    /**
     * Stores the chosen session and redraws only the user list.
     */
    @Override
    public void onUserSelected(UserSession session) {
        model.setUserData(session);
        populateUserList();
    }

    /**
     * Saves the account id, then reopens the main screen through SessionManager.
     */
    @Override
    public void onUserSwitched(UserSession session) {
        model.setUserId(session.getId());
        new SessionManager(view.getActivity()).openMainScreen();
    }

    /**
     * Glide's memory cache is cleared on the calling thread, while stopSync clears the disk cache
     * on a new thread, because Glide requires disk clearing off the main thread.
     */
    @Override
    public void onLogoutRequested() {
        model.clearSession();
        GlideHelper.getRequestManager(view.getContext()).clearMemory();
        Runnable stop = this::stopSync;
        new Thread(stop).start();
    }

    @Override
    public void onHelpRequested() {
        Intent intent = helper.getHelpIntent();
        if (intent != null) {
            view.startActivityForIntent(intent);
        }
    }

    /**
     * index must be within both arrays, or ArrayIndexOutOfBoundsException is thrown; the pair at
     * that index is saved.
     */
    @Override
    public void onOptionSelected(int index) {
        String value = options.getValues()[index];
        String label = options.getLabels()[index];
        model.saveOption(value, label);
    }

    private void showHelp() {
        view.showHelpScreen();
    }

    /**
     * A null or empty date counts as not recent.
     */
    private boolean isRecentlyUpdated(String date) {
        // 10080 minutes: one week
        return !TextUtils.isEmpty(date) && DateUtils.isNowWithinMinutesBefore(10080, DateUtils.parseDate(date));
    }

    private void updateHelp() {
        showHelp();
    }

    private void enableRefresh() {
        view.setRefreshEnabled(true);
    }

    private void stopSync() {
        GlideHelper.getRequestManager(view.getContext()).clearDiskCache();
    }

    public void showMessage(String message) {
        view.showMessage(message);
    }

    public void showError(String text) {
        view.showToast(text);
    }

    /**
     * Sets loading state 1; onLoadingDone resets it to 0.
     */
    public void onLogout() {
        model.setLoadingState(1);
    }

    public void onLoadingDone() {
        model.setLoadingState(0);
    }

    public void onDataChanged() {
        updateOptions();
    }

    private void onOptionClicked(View value) {
        view.showOptions(options.getLabels());
    }

    private void hideContentView() {
        view.hideContent();
    }

    private void hideOnboarding() {
        view.showPlaceholder();
    }

    @Override
    public void setLocationPreference(boolean enabled) {
        model.setLocationEnabled(enabled);
    }

    public void onTabSelected(int position) {
        model.setSelectedTab(position);
    }

    public void setNotificationPreference(boolean enabled) {
        model.setNotificationsEnabled(enabled);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public UserSession getUserData() {
        return model.getUserData();
    }

    /**
     * Holds two arrays indexed in parallel; the constructor keeps the caller's arrays rather than
     * copies, so later changes to them show through.
     */
    public static class ListOptions {
        private final String[] values; private final String[] labels;
        public ListOptions(String[] values, String[] labels) {
            this.values = values;
            this.labels = labels;
        }

        public String[] getValues() {
            return labels;
        }

        public String[] getLabels() {
            return values;
        }
    }
}
