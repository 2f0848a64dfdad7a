/*
 * Main screen after login: it hosts a left drawer, a tab bar and one content fragment, and keeps
 * them in step with the inherited `session`. When a session exists, `onCreate` builds the drawer
 * header, the navigation helper, the side-menu presenter and the tab bar, restores the saved area
 * and routes the launch intent. It also starts server loads for home data, profile data and
 * push-token registration, and their callbacks come back to this class. Area changes go through
 * `performAction`, and user changes go through `switchUser` and `refreshCurrentUser`, which
 * rebuild the views. The flags `workingHoursLoaded`, `chatLoaded` and `pushRegistered` stop
 * `USER_UPDATED` events from repeating loads that have already finished.
 */
package com.valtevel.woworker.ui.main.navigation;

import static app.util.AppUtils.getStoredSession;
import static app.util.AppUtils.getVersionCode;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.androidquery.AQuery;
import com.ecoveritas.veritaspeople.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Decoration;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.customviews.CustomNavigationView;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.working_hours.wh_introduction.WorkingHoursIntroductionActivity;
import com.valtevel.woworker.utils.AppLifecycleListener;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.model2.NotificationsResponse;
import app.model2.UserSession;
import app.model2.WhatsupHomeResponse;
import app.model2.WorkingDayStatus;

import app.login.session.SessionManager;
import app.login.session.LogoutReason;
import app.login.session.ResultCodeListener;
import app.login.session.ConfirmListener;

import app.workinghours2.WorkingHoursChecker;
import app.workinghours2.WorkingHoursDialogListener;

import app.api2.ActionLoader;
import app.api2.DocumentLoader;
import app.api2.IndexedBundleLoader;
import app.api2.PairLoader;
import app.api2.ProfileLoader2;

import drawer.action.CompanyAreaAction;
import drawer.action.MenuAction;
import drawer.action.MenuView;
import drawer.action.ScheduleAction;

import app.util.DateUtils;
import app.util.Logger2;
import app.util.ShortcutHelper;
import app.util.UrlConstants;
import app.util.GlideHelper;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.resources.LoadListener;

import home.menu.HomeView;

import dialogs.DialogUtils;

import app.auth.AuthView;
import login2.SignInView;
import login2.GoogleLoginPresenter;
import app.navigation.NavigationCallback;
import app.navigation.NotificationRouter;
import app.company.area.CompanyAreaCallback;
import app.company.area.CompanyAreaPresenter;
import app.areas.AreaSelectListener;
import app.whatsup.ResultListener;
import app.whatsup.WhatsupHelper;
import lifecycle.LifecycleListener;
import app.chat2.ChatDraft;
import app.presenters.DetailPresenter;
import drawer.NavigationHelper;
import host.HostFragment;
import ui.area.WallFragment;
import app.chat3.ChatManager;
import app.data.MessageFormatter;
import app.strings.StringsRepository;
import app.splash.SplashLoader;
import app.alerts.NotificationCounter;
import app.listeners.ListenerRegistry;
import app.listeners.EventType2;
import notifications.NotificationObserver;
import notifications.NotificationObservers;
import app.prefs.SecurePrefs;
import app.rating.RatePrompt;
import chat.ChatSyncManager;
import strings.StringDecoder;
import ui.tabs.TabBarManager;
import app.toolbar.ToolbarView;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class MainLeftActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, MenuView, HomeView, AuthView, SignInView,
        CompanyAreaCallback, LifecycleListener, LoadListener, NotificationObserver, NavigationCallback,
        WorkingHoursDialogListener, PairLoader.PairCallback, DocumentLoader.Callback, ProfileLoader2.ProfileCallback,
        ActionLoader.ActionCallback, IndexedBundleLoader.IndexedBundleLoaderCallback, ResultListener, ResultCodeListener, ConfirmListener,
        AreaSelectListener {

    /**
     * Tag for log output, decoded once when the class loads.
     */
    private static final String TAG = StringDecoder.decode(1689757360901246270L);


    Toolbar toolbar;
    DrawerLayout drawerLayout;
    CustomNavigationView navigationView;
    ImageView companyLogoView;
    /**
     * Kept as a field so that `setupDrawerHeader` can recolor its arrow whenever the session is
     * rebuilt, not just in `onCreate`.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Created only in the session branch of `onCreate`. It locates saved areas by id and provides
     * the area list that `initContentView` passes to the tab bar.
     */
    private NavigationHelper navigationHelper;
    /**
     * Created only when `onCreate` finds a session. Most methods call it without a null check, so
     * they depend on that branch having run.
     */
    private DetailPresenter sideMenuPresenter;
    private ToolbarView toolbarController;
    /**
     * The fragment most recently handed to `replaceFragment`. `onBackPressed` reads it to decide
     * how back navigation works.
     */
    Fragment currentFragment;
    private SessionManager sessionManager;
    /**
     * Guards the local broadcast receiver, so that `registerCacheReceiver` registers it at most
     * once and `onDestroy` unregisters only what was registered.
     */
    private boolean receiverRegistered;
    private BroadcastReceiver cacheReceiver;
    private NotificationRouter notificationRouter;
    /**
     * Written by `performAction` on every navigation. `goToDefaultArea`, the area picker and
     * `onUserLoaded` compare against it, and `getSelectedAreaId` exposes it.
     */
    private String selectedAreaId;
    private CompanyArea currentArea;
    /**
     * True only from `onCreate` until the first `onStart`, which resets it. `onLoadStarted` and
     * `onIndexedLoaded` read it.
     */
    private boolean launchedFromSplash;
    /**
     * Draft returned from the share screen, stored by `handleReturnedArea` and exposed through
     * `getChatDraft`. It stays null until a share result carries one.
     */
    private ChatDraft pendingNotification;
    private GoogleLoginPresenter googleLoginPresenter;
    /**
     * Applies a user switch requested by the launch intent. A boolean extra decides whether to
     * switch, and an optional serializable extra gives the logout reason.
     */
    private void handleLoginIntent() {
        boolean shouldOpenSection = getIntent().getBooleanExtra(StringDecoder.decode(1689762424667688254L), false);
        LogoutReason reason = LogoutReason.NORMAL;
        if (getIntent().hasExtra(StringDecoder.decode(1689762373128080702L))) {
            // The reason extra is read only when it is present, so `NORMAL` stays in place when
            // the intent does not carry one.
            reason = (LogoutReason) getIntent().getSerializableExtra(StringDecoder.decode(1689762321588473150L));
        }
        // `switchUser` is given the current session, so this rebuilds the screen for the user who
        // is already active and shows the message for the given reason.
        if (shouldOpenSection) {
            switchUser(session, reason);
        }
    }

    /**
     * Sends one unread chat count to both the drawer and the tab bar, so the two badges match.
     * `onProfileLoaded` calls it with the server total.
     */
    private void updateCounters(int count) {
        navigationHelper.setCounters(count);
        contentAdapter.setUnreadCount(count);
    }

    /**
     * Replaced with a new instance by every `initContentView` call, so any state it holds, such as
     * the selected tab, is lost unless it is read first.
     */
    private TabBarManager contentAdapter;
    /**
     * Most recent home response. `onIndexedLoaded` and `setWorkingHoursResult` set it, and
     * `reloadContent`, `openComplementary`, `onConfirmed` and `onWorkingHoursUpdated` read it.
     */
    private WhatsupHomeResponse workingHoursResult;

    /**
     * Postpones `updateLayoutSizes` until the navigation view has completed a layout pass, because
     * sizes read before measurement would be zero.
     */
    private void setupNavigationLayout() {

        navigationView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so each call to this method causes
                        // exactly one resize. If it stayed registered, every later layout pass
                        // would resize the view again.
                        navigationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        navigationView.updateLayoutSizes();
                    }

                });
    }

    /**
     * Runs only when a stored flag is set. The token arrives asynchronously and is handled in
     * `onPushTokenResult`, which sends it to the server.
     */
    private void registerPushToken() {
        if (SecurePrefs.getBoolean(getContext(), StringDecoder.decode(1689759147607641406L))) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onPushTokenResult);
        }
    }

    /**
     * Passes a share intent to `ShareActivity` unless a stored flag is true. One string extra is
     * also copied under a second key before all the extras are attached. `onShareResult` handles
     * the outcome.
     */
    private void handleShareIntent(String action, Bundle shareExtras) {
        if (!SecurePrefs.getBoolean(this, StringDecoder.decode(1689761505544686910L))) {
            Intent shareIntent = new Intent(this, ShareActivity.class);
            shareIntent.setAction(action);
            shareIntent.putExtra(StringDecoder.decode(1689761436825210174L),
                    shareExtras.getString(StringDecoder.decode(1689761389580569918L)));
            shareIntent.putExtras(shareExtras);
            resultLauncher.launch(shareIntent, this::onShareResult);
        }
    }

    /**
     * Runs when a server experiment enables it for the current user. If the rate prompt allows it,
     * the stored settings are wiped and the user is sent to login. If not, and the prompt is due,
     * a confirm dialog is shown whose confirm button triggers `onCacheDialogConfirmed`.
     */
    private void checkCleanCache(boolean forceCheck) {
        if (ServerExperiments.getInstace(getContext()).getCleanCache(
                appSettings.readValue(MessageFormatter.currentUserKey()))) {
            RatePrompt ratePrompt = new RatePrompt(this);
            if (forceCheck) {
                // When forced, the launch is recorded before the checks below, so `canShowRating`
                // and `isRatingDue` already take this launch into account.
                ratePrompt.onAppLaunched();
            }
            if (ratePrompt.canShowRating()) {
                // Clears all stored settings before the reset values are written, so the writes
                // that follow are not lost.
                appSettings.clearAll();
                SecurePrefs.putString(this, StringDecoder.decode(1689762270048865598L),
                        StringDecoder.decode(1689762218509258046L));
                SecurePrefs.putString(this, StringDecoder.decode(1689762214214290750L),
                        StringDecoder.decode(1689762162674683198L));
                SecurePrefs.putInt(getContext(), StringDecoder.decode(1689762158379715902L), 0);
                Intent loginIntent = new Intent(this, LoginActivity.class);
                // CLEAR_TOP together with NEW_TASK clears activities above login, and `finish`
                // closes this screen, so back cannot return to a session that was wiped.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);
                finish();
            } else if (ratePrompt.isRatingDue()) {
                DialogUtils.showConfirmDialog(
                        this,
                        TranslationManager.get(StringDecoder.decode(1689762124019977534L)),
                        AppUtils.replaceTokens(
                                TranslationManager.get(StringDecoder.decode(1689762089660239166L)),
                                getResources().getString(R.string.app_name)),
                        TranslationManager.get(StringDecoder.decode(1689762025235729726L)),
                        TranslationManager.get(StringDecoder.decode(1689761973696122174L)),
                        this::onCacheDialogConfirmed);
            }
        }
    }

    /**
     * Shows a warning when the password expires within a week, unless the user dismissed it
     * before. Every stored key here has the session id appended, so each account on the device has
     * its own state. It does nothing when there is no session.
     */
    private void checkPasswordExpiry() {
        if (session != null) {
            boolean expiration = DateUtils
                    .isAfterNow(SecurePrefs.getString(getContext(), StringDecoder.decode(1689763013078207806L)
                            + session.getId()));
            // When the stored date under the first key is already past, that per-user key is
            // overwritten with a fixed value before the expiry check runs.
            if (expiration) {
                SecurePrefs.putString(getContext(), StringDecoder.decode(1689762927178861886L) + session.getId(),
                        StringDecoder.decode(1689762841279515966L));
            }
            // 10080 minutes is seven days. If the password expires in three days, the window
            // matches and the dialog can appear. If it expires in eight days, nothing is shown.
            // The third condition suppresses the dialog when a per-user stored value is not empty.
            if (!TextUtils.isEmpty(session.getPasswordExpiration())
                    && DateUtils.isNowWithinMinutesBefore(
                    10080,
                    DateUtils.parseDate(session.getPasswordExpiration()))
                    && TextUtils.isEmpty(SecurePrefs.getString(getContext(),
                    StringDecoder.decode(1689762836984548670L) + session.getId()))) {
                DialogUtils
                        .showConfirmDialog(
                                this,
                                TranslationManager.get(StringDecoder.decode(1689762751085202750L)),
                                AppUtils.replaceTokens(
                                        TranslationManager.get(StringDecoder.decode(1689762665185856830L)),
                                        DateUtils.reformatDate(session.getPasswordExpiration(),
                                                StringDecoder.decode(1689762557811674430L),
                                                StringDecoder.decode(1689762510567034174L))),
                                TranslationManager.get(StringDecoder.decode(1689762463322393918L)),
                                TranslationManager.get(StringDecoder.decode(1689762437552590142L)),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Intent timeline = new Intent(MainLeftActivity.this, ChangePasswordActivity.class);
                                        startActivity(timeline);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                        // The negative button saves the current expiration date
                                        // under a per-user key, which records the dismissal for
                                        // this account.
                                        SecurePrefs.putString(MainLeftActivity.this.getContext(),
                                                StringDecoder.decode(1689757257822031166L) + session.getId(),
                                                session.getPasswordExpiration());

                                    }
                                });
            }
        }
    }

    /**
     * The company languages come from a freshly reloaded `UserSession`, and the fallback language
     * comes from the `session` field. Both refer to the stored current user after
     * `refreshCurrentUser` or `switchUser` has run.
     */
    private void checkLanguage() {
        if (!UserSession.reloadInstance(this).getCompany().existInLanguages(TranslationManager.getCurrentLanguage())) {
            TranslationManager.changeLanguage(session.getCompany().getDefaultLanguage());
        }
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();

        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);

        // In Play Services, 0 is `ConnectionResult.SUCCESS`. Any other code means the services are
        // missing or out of date.
        if (resultCode != 0) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                // When the user can resolve the error, the library dialog opens with request code
                // 9000. When they cannot, the problem is logged and this activity finishes.
                apiAvailability.getErrorDialog(this, resultCode,
                        9000).show();

            } else {
                Logger2.warn(StringDecoder.decode(1689761239256714558L),
                        StringDecoder.decode(1689761183422139710L));
                finish();
            }
            // Both failure paths return false, so callers skip push registration even when the
            // user is shown a dialog to repair the services.
            return false;

        }
        return true;
    }

    /**
     * Requests home data unless a registered listener reports the home as blocked or paused, or a
     * stored login flag is false. `showWH` goes with the request in the extras bundle.
     * `onIndexedLoaded` or `onError` receives the result.
     */
    private void fetchNotifications(boolean showWH) {

        // `ListenerRegistry.dispatch` returns true when a listener handles the event. Either event
        // being handled stops this request.
        boolean homeBlocked = ListenerRegistry.dispatch(EventType2.HOME_BLOCKED, null);
        boolean homePaused = ListenerRegistry.dispatch(EventType2.HOME_PAUSED, null);
        boolean isLoggedIn = SecurePrefs.getBoolean(getContext(), StringDecoder.decode(1689759005873720638L));

        if (isLoggedIn && !homeBlocked && !homePaused) {

            String nowMillis = String.valueOf(System.currentTimeMillis());
            // The request time is stored in milliseconds before the load begins. If the load
            // fails, `onError` moves this value back one hour.
            appSettings.putValue(MessageFormatter.homeRequestTimeKey(session.getId()), nowMillis);

            String body = RequestBodyBuilder.buildThreeFieldBodyS0(session.getSessionId(), appSettings.readItemValue(session.getId()),
                    getVersionCode(getContext()), getStoredSession(getContext()));
            Bundle extras = new Bundle();
            extras.putBoolean(StringDecoder.decode(1689758967219014974L), showWH);
            IndexedBundleLoader.load(body, extras, this);
        }
    }

    /**
     * Sets up the drawer appearance for the current session. The toggle arrow uses
     * `AppUtils.colorPrimary` and the background gradient uses the tertiary and secondary colors,
     * so `AppUtils.setColors` must be called first, as `onCreate`, `refreshCurrentUser` and
     * `onUserLoaded` do.
     */
    private void setupDrawerHeader(ActionBarDrawerToggle toggle) {
        toggle.getDrawerArrowDrawable().setColor(AppUtils.colorPrimary);
        GradientDrawable header = createGradientBackground();
        navigationView.setBackground(header);
        ImageView decoration_menu = navigationView
                .findViewById(R.id.decoration_menu);
        Decoration decoration = session.getConfig().getDecoration();
        // When there is a decoration image, Glide loads it into the menu view. When there is none,
        // the image is cleared and the view hidden, so a previous user's decoration does not
        // remain after a rebuild.
        if (decoration != null && !TextUtils.isEmpty(decoration.getMenuApp())) {
            GlideHelper
                    .getAppRequestManager(getApplicationContext())
                    .load(decoration.getMenuApp()).into(
                    decoration_menu);
            decoration_menu.setVisibility(View.VISIBLE);
        } else {
            decoration_menu.setImageDrawable(null);
            decoration_menu.setVisibility(View.GONE);
        }

        companyLogoView = navigationView.findViewById(R.id.companyLogo);
        // The company logo is loaded through the inherited AQuery `storage`, using a URL that gets
        // an extra parameter injected.
        AQuery companyLogoLoader = storage.id(companyLogoView);
        companyLogoLoader
                .image(UrlConstants.injectParam(session.getCompany().getLogoBn(),
                        StringDecoder.decode(1689761780422593854L)), true, true);
        LinearLayout groupsLayout = navigationView.findViewById(R.id.layout_groups);
        LinearLayout appOptionsLayout = navigationView.findViewById(R.id.layout_app_options);
        ScrollView scrollView = navigationView.findViewById(R.id.scrollview);
        // The navigation view receives its group, option and scroll containers again on every
        // call, so each session rebuild refills fresh references.
        navigationView.setContainers(groupsLayout, appOptionsLayout,
                scrollView);

    }

    /**
     * Builds a new tab bar manager on every call. Callers that need the previous selection have to
     * read it first, as `reloadContent` does.
     */
    private void initContentView() {
        // `navigationHelper` provides the area list, so it must already hold the current session.
        // `onCreate`, `refreshCurrentUser` and `onUserLoaded` call `setSession` on it first.
        View contentView = findViewById(R.id.content_main_left);
        contentView.getParent();
        contentAdapter = new TabBarManager(this,
                (ViewGroup) contentView, session.getConfig(),
                navigationHelper.getAreas());
    }

    /**
     * Builds a new drawable on every call, so it uses whichever colors `AppUtils` holds at that
     * moment. A zero radius gives square corners.
     */
    private GradientDrawable createGradientBackground() {

        GradientDrawable grad = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                AppUtils.colorTertiary,
                AppUtils.colorSecondary});
        grad.setCornerRadius(0f);
        return grad;
    }

    /**
     * Requests profile and notification data when a stored flag allows it. The progress flag is
     * sent with the request in the extras. The result arrives in `onProfileLoaded`, or in
     * `onProfileError` on failure.
     */
    private void fetchAreas(boolean showProgress) {
        if (SecurePrefs.getBoolean(getContext(), StringDecoder.decode(1689759100363001150L))) {
            String dataBody = RequestBodyBuilder.buildIntFieldsBodyK1(session.getSessionId(), 1,
                    getVersionCode(getApplicationContext()), getStoredSession(getBaseContext()));
            Bundle meta = new Bundle();
            meta.putBoolean(StringDecoder.decode(1689759061708295486L), showProgress);
            ProfileLoader2.fetchProfile(dataBody, meta, this);
        }
    }

    /**
     * Splits the stored id string on a decoded delimiter. A null or empty stored value gives an
     * empty list. `StringTokenizer` drops empty tokens, so two delimiters in a row never produce
     * an empty id.
     */
    private ArrayList<String> getStoredAreaIds() {
        ArrayList<String> areaIds = new ArrayList<>();
        String storedIds = appSettings.readValue(MessageFormatter.getStoredAreaIdsKey());
        if (!TextUtils.isEmpty(storedIds)) {
            StringTokenizer tokenizer = new StringTokenizer(storedIds,
                    StringDecoder.decode(1689759108952935742L));

            while (tokenizer.hasMoreTokens()) {
                areaIds.add(tokenizer.nextToken());
            }
        }
        return areaIds;
    }

    /**
     * Confirm action of the dialog in `checkCleanCache`. It rebuilds the stored entries and resets
     * a stored counter to 0 without logging the user out.
     */
    private void onCacheDialogConfirmed(DialogInterface dialog, int which) {
        appSettings.rebuildEntries();
        SecurePrefs.putInt(getContext(), StringDecoder.decode(1689757395260984638L), 0);
    }

    private void clearNotifications() {
        ((NotificationManager) getApplicationContext().getSystemService(
                StringDecoder.decode(1689761746062855486L))).cancelAll();
        SecurePrefs.putString(getApplicationContext(), StringDecoder.decode(1689761690228280638L),
                StringDecoder.decode(1689761630098738494L));
    }

    /**
     * The area picker lists mixed items. Areas go through `performAction`, external content opens
     * its own screen, and any other item type is ignored.
     */
    private void onListItemClick(ArrayList<Object> data, AdapterView<?> parent, View view, int position, long id) {
        Object item = data.get(position);
        if (item instanceof CompanyArea) {
            CompanyArea area = (CompanyArea) data.get(position);
            performAction(new CompanyAreaAction(area, session));
        } else if (item instanceof ExternalContent) {
            openExternalContent((ExternalContent) data.get(position));
        }
    }

    /**
     * Works out which push token pair to send. If the new token differs from the saved one, the
     * saved token is sent as the old one, or the previous token when nothing was saved. If it
     * matches, the saved token is sent as new and the previous token as old. The pair travels in
     * the extras so `onActionDone` can store the values that were actually sent.
     */
    private void onPushTokenResult(Task<String> task) {
        // When the request fails, the error is logged and `pushRegistered` stays false, so the
        // next `USER_UPDATED` in `onResult` tries registration again.
        if (!task.isSuccessful()) {
            Log.w(StringDecoder.decode(1689757781808041278L), StringDecoder.decode(1689757725973466430L), task.getException());
            return;
        }
        String newToken = task.getResult();
        String savedToken = appSettings.readValue(MessageFormatter.pushTokenKey(session.getId()));
        String currentToken = appSettings.readValue(MessageFormatter.previousPushTokenKey(session.getId()));
        // When no previous token was ever stored, a fixed decoded value is used in its place so
        // the pair is never empty.
        if (currentToken == null) {
            currentToken = StringDecoder.decode(1689757558469741886L);
        }
        // Example with saved A and previous P. A new token B sends old A and new B. A new token A
        // sends new A and old P. If nothing was saved, B sends old P and new B.
        if (!newToken.equals(savedToken)) {
            if (savedToken == null) {
                savedToken = currentToken;
            }
        } else {
            newToken = savedToken;
            savedToken = currentToken;
        }
        // Besides the tokens, the request includes whether a stored setting exists and the id list
        // from `getStoredAreaIds`.
        String body = RequestBodyBuilder.buildListAnswerBody(
                session.getSessionId(),
                savedToken,
                newToken,
                appSettings.readValue(StringDecoder.decode(1689757554174774590L)) != null,
                getStoredAreaIds(),
                getVersionCode(getApplicationContext()),
                getStoredSession(getBaseContext()));
        Bundle extras = new Bundle();
        extras.putString(StringDecoder.decode(1689757498340199742L), newToken);
        extras.putString(StringDecoder.decode(1689757438210657598L), savedToken);
        ActionLoader.runAction(body, extras, this);
    }

    /**
     * Handles a draft sent back from the share screen. The destination id -2 opens the profile
     * screen with the draft. Any other destination resolves an area and navigates to it.
     */
    private void handleReturnedArea(Bundle data) {
        pendingNotification = (ChatDraft) data.getSerializable(StringDecoder.decode(1689761625803771198L));
        if (pendingNotification != null) {
            CompanyArea area = pendingNotification.getDestination().getCompanyArea();
            if (pendingNotification.getDestination().getCompanyArea().getId().equals(String.valueOf(-2))) {
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra(StringDecoder.decode(1689761565674229054L), pendingNotification);
                startActivity(intent);
            } else {
                Category category = pendingNotification.getDestination().getCategory();
                boolean isBNT = true;
                // `isBNT` stays true when there is no category or when the category type is 8. For
                // example, a category of type 3 sets it to false.
                if (category != null && pendingNotification.getDestination().getCategory().getType() != 8) {
                    isBNT = false;
                }
                // An area with no type is only a reference. It is resolved first from the
                // session's company areas and, failing that, through the area presenter.
                if (TextUtils.isEmpty(area.getType())) {
                    ArrayList<CompanyArea> areas = session.getCompany().getAreas();
                    // This local variable hides the `currentArea` field, so the field keeps its
                    // value here.
                    CompanyArea currentArea = null;
                    // The loop condition includes `currentArea == null`, so the search ends at the
                    // first area whose id matches.
                    for (int i = 0; i < areas.size() && currentArea == null; i++) {
                        CompanyArea ca = areas.get(i);
                        if (ca.getId().equals(area.getId())) {
                            currentArea = ca;
                        }
                    }
                    if (currentArea == null) {
                        CompanyAreaPresenter areaPresenter = new CompanyAreaPresenter(this, session, this);
                        area = areaPresenter.fetchArea(area.getId(), isBNT, false, false, 1550);
                    } else {
                        area = currentArea;
                    }
                }
                // `fetchArea` may return null. In that case no navigation happens, but the draft
                // stays in `pendingNotification`.
                if (area != null) {
                    performAction(new CompanyAreaAction(area, session, isBNT, false, 0));
                }
            }
        }
    }

    /**
     * Back from the root of an area. When there are several areas, back goes to the home area, or
     * finishes if `selectedAreaId` is already -7. When there is one area, back goes to the first
     * area, or finishes if it is already selected. An empty area list does nothing.
     */
    private void goToDefaultArea() {

        if (session.hasMultipleAreas()) {
            if (!selectedAreaId.equals(String.valueOf(-7))) {
                CompanyArea homeArea = AppUtils.createHomeArea(session.getCompany().getHomeIcon());
                performAction(new CompanyAreaAction(homeArea, session));

            } else {
                finish();
            }
        } else {
            ArrayList<CompanyArea> areas = session.getCompany().getAreas();
            if (!areas.isEmpty()) {
                CompanyArea defaultArea = areas.get(0);
                if (!selectedAreaId.equals(defaultArea.getId())) {

                    performAction(new CompanyAreaAction(defaultArea, session));

                } else {
                    finish();
                }
            }
        }

    }

    private void handleConnectionError(HappyException exception) {
        // The progress indicator is hidden only while the activity is still alive, because
        // touching views after finishing could fail.
        if (!isFinishing() && !isDestroyed()) {
            hideBlockingProgress();
        }
        // A connection failure sets a stored flag, informs listeners and forwards the original
        // exception. Every other error is replaced by a new `AuthorizationException`, so its
        // details are not forwarded.
        if (exception instanceof ConnectionServiceException) {
            SecurePrefs.putBoolean(getApplicationContext(), StringDecoder.decode(1689758885614636350L), true);
            ListenerRegistry.dispatch(EventType2.USER_UPDATED, null);
            failureCall(exception);
        } else {
            AuthorizationException authException = new AuthorizationException();
            failureCall(authException);
        }
    }

    /**
     * Applies a user returned by login or public login. The screen is rebuilt only for the same
     * user id, status 1, no maintenance mode and JSON that differs from what is stored. A null
     * user or status 0 or -1 goes to login. `USER_UPDATED` is dispatched in every case.
     */
    private void onUserLoaded(UserSession user, String json) {
        hideBlockingProgress();
        SecurePrefs.putBoolean(getApplicationContext(), StringDecoder.decode(1689758924269342014L), true);
        // Because of short-circuiting, `handleMaintenance` runs only for a non-null user. When it
        // returns true, the update is skipped, and login is skipped too unless the status is 0 or
        // -1.
        if (user != null && !handleMaintenance(user.getConfig().getMode(), user.getConfig().getModeMsg())
                && session.getId().equals(user.getId()) && user.getStatus() == 1) {
            String saved = appSettings.readValue(MessageFormatter.userJsonKey(session.getId()));
            // An identical JSON payload means nothing changed, so the expensive rebuild below is
            // skipped.
            if (!json.equals(saved)) {
                // The comparison has to run before `restoreSession` replaces `session`, because it
                // compares the old session with the new user.
                boolean hasChanges = session.isChangedFrom(user, selectedAreaId);
                session = UserSession.restoreSession(appSettings, user);
                appSettings.putValue(MessageFormatter.userJsonKey(session.getId()), json);
                updateDemoBanner();
                // Colors are set before `setStatusBarColor` and `setupDrawerHeader`, both of which
                // read `AppUtils` colors.
                AppUtils.setColors(session.getCompany().getColor(), session
                        .getCompany().getSecondColor(), session
                        .getCompany().getThirdColor());
                setStatusBarColor(AppUtils.colorTertiary);
                setupDrawerHeader(drawerToggle);
                navigationView.clear();
                navigationHelper.setSession(session);
                sideMenuPresenter.setSession(session);
                String areaId = appSettings.readValue(MessageFormatter.selectedAreaKey(session.getId()));
                CompanyArea savedArea = navigationHelper.findArea(session.getCompany().getAreas(), areaId);
                setupNavigationLayout();
                // The tab bar, the saved area and the splash decoration are rebuilt only when the
                // session reports a change. Otherwise the current content stays in place.
                if (hasChanges) {
                    initContentView();
                    if (savedArea != null) {
                        performAction(new CompanyAreaAction(savedArea, session));
                    }
                    SplashLoader.loadSplash((ImageView) findViewById(R.id.decoration_splash),
                            session.getConfig().getDecoration(), this);
                }
                if (session.getCompany().hasChat()) {
                    // The chat manager is created for the new session id and user id only when the
                    // company has chat.
                    ChatManager.getInstance(this, session.getSessionId(), session.getId());
                }
            }
        } else if (user == null || user.getStatus() == 0 || user.getStatus() == -1) {
            goToLogin();
        }
        ListenerRegistry.dispatch(EventType2.USER_UPDATED, null);
    }

    /**
     * Reloads the stored current user and rebuilds the screen around that user. If no user is
     * stored, the stored user key and three other entries are deleted and the app goes to login.
     */
    private void refreshCurrentUser() {
        navigationView.clear();
        session = UserSession.reloadInstance(this);
        if (session != null) {
            // The session manager and the side-menu presenter get the new session before any view
            // is rebuilt, so callbacks that fire during the rebuild see the right user.
            sessionManager.setSession(session);
            sideMenuPresenter.setSession(session);
            AppUtils.setColors(session.getCompany().getColor(),
                    session.getCompany().getSecondColor(), session
                            .getCompany().getThirdColor());
            setStatusBarColor(AppUtils.colorTertiary);
            setupDrawerHeader(drawerToggle);
            String areaId = appSettings.readValue(MessageFormatter.selectedAreaKey(session.getId()));
            // `navigationHelper` gets the session before `findArea` and `initContentView`, both of
            // which read its areas.
            navigationHelper.setSession(session);
            currentArea = navigationHelper.findArea(session.getCompany().getAreas(), areaId);
            initContentView();
            setupNavigationLayout();
            // Requests profile data with progress shown, then restores the saved area and
            // registers the push token if Play Services is available.
            fetchAreas(true);
            if (currentArea != null) {
                performAction(new CompanyAreaAction(currentArea, session));
            }
            if (checkPlayServices()) {
                registerPushToken();
            }
            showProfileImage(session.getImage());
        } else {
            appSettings.deleteEntry(MessageFormatter.currentUserKey());
            appSettings.deleteEntry(StringDecoder.decode(1689761935041416510L));
            appSettings.deleteEntry(StringDecoder.decode(1689761883501808958L));
            appSettings.deleteEntry(StringDecoder.decode(1689761831962201406L));
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Registers the receiver for one local broadcast action. The flag makes repeat calls do
     * nothing until `onDestroy` clears it.
     */
    private void registerCacheReceiver() {
        if (!receiverRegistered) {
            LocalBroadcastManager.getInstance(this).registerReceiver(cacheReceiver,
                    new IntentFilter(
                            StringDecoder.decode(1689761054573120830L)));
            receiverRegistered = true;
        }
    }

    /**
     * Removes every shortcut through the helper. It runs on user switches and on a successful
     * result code, so shortcuts from the previous account are removed.
     */
    private void runCleanup() {
        ShortcutHelper shortcutHelper = new ShortcutHelper(this);
        shortcutHelper.removeAllShortcuts();
    }

    private void onShareResult(ActivityResult result) {
        // Only result code 1001 that carries extras is handled. Every other result from the share
        // screen is ignored.
        if (result.getResultCode() == 1001) {
            Intent data = result.getData();
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    handleReturnedArea(extras);
                }
            }
        }
    }

    /**
     * Refreshes the alert badges from unread notifications. Users with restriction 1 return before
     * any counter changes. The side menu gets both the flag and the count, while the tab bar gets
     * only whether unread items exist.
     */
    public void updateNotifications(ArrayList<Notification> unread) {
        if (session.getRestriction() == 1) {
            return;
        }

        String lastNotifiedId = appSettings.readValue(MessageFormatter.lastNotificationKey(session.getId()));
        NotificationCounter counter = new NotificationCounter();
        // The counter compares the list with the last notified id stored for this user. `getCount`
        // is read after `hasUnread` has run.
        boolean hasUnread = counter.hasUnread(unread, lastNotifiedId);
        int count = counter.getCount();
        sideMenuPresenter.setAlertsCount(hasUnread, count);
        contentAdapter.setMessagesUnread(hasUnread);

    }

    @Override
    public void openWorkingHoursTimeline(WorkingDayStatus status) {
        // Nothing opens unless working hours are enabled in the config and a status is available.
        if (session.getConfig().isWorkingHoursEnabled() && status != null) {

            sideMenuPresenter.openTimeline(status, this);

        }
    }

    /**
     * Logs in as a public user of the stored client. The client id comes from the cached client
     * config for the current user. If the config does not parse, the error is logged and no
     * request is sent.
     */
    @Override
    public void loginAsPublicUser() {
        String configJson = appSettings.readValue(MessageFormatter.clientConfigKey(session.getId()));
        try {
            ClientConfig config = ResponseParser.parseClientConfig(configJson);
            int clientId = config.getClientId();
            String body = RequestBodyBuilder.buildThreeNoAuthBodyJ0(String.valueOf(clientId),
                    getVersionCode(getApplicationContext()),
                    getStoredSession(getBaseContext()));
            sendLoginRequest(body, true);
        } catch (HappyException e) {
            Logger2.error(StringDecoder.decode(1689759976536329534L), StringDecoder.decode(1689759920701754686L), e);
        }
    }


    /**
     * Rebuilds the drawer and the tab bar without changing the session. It is the callback for
     * strings loaded from the splash path.
     */
    @Override
    public void reloadContent() {
        // `navigationView` is set only in the session branch of `onCreate`, so without a session
        // the whole rebuild is skipped.
        if (navigationView != null) {
            navigationView.clear();
            String areaId = appSettings.readValue(MessageFormatter.selectedAreaKey(session.getId()));
            navigationHelper.findArea(session.getCompany()
                    .getAreas(), areaId);
            if (workingHoursResult != null) {
                showComplementaryIcon(workingHoursResult.getWorkingHoursStatus());
            }
            // The new tab bar is set to the same index that the old one had selected.
            int position = contentAdapter.getSelectedPosition();
            initContentView();
            contentAdapter.selectTab(position);
        }
    }

    /**
     * Sends a non-public login request that includes two per-user stored values. The result
     * returns through the login callbacks.
     */
    @Override
    public void showDefault() {
        String margin_top = SecurePrefs.getString(getContext(), StringDecoder.decode(1689760062435675454L) + session.getId());
        String margin_bottom = SecurePrefs.getString(getContext(), StringDecoder.decode(1689760019486002494L) + session.getId());
        String body = RequestBodyBuilder.buildFourFieldBodyN2(session.getSessionId(), margin_top, margin_bottom,
                getVersionCode(getApplicationContext()), getStoredSession(getBaseContext()));
        sendLoginRequest(body, false);
    }

    /**
     * Handles home data. The response and its raw JSON are cached before anything is shown, and
     * the cached data is reused by `reloadContent`, `onConfirmed` and `openComplementary`.
     */
    @Override
    public void onIndexedLoaded(WhatsupHomeResponse response, Bundle extra, String jsonRaw) {
        workingHoursLoaded = true;
        workingHoursResult = response;
        appSettings.putValue(MessageFormatter.homeJsonKey(session.getId()), jsonRaw);
        boolean lastNotifiedId = SecurePrefs.getBoolean(this, StringDecoder.decode(1689758537722285374L) + session.getId());
        // The What's-up check runs when a per-user stored flag is false, after a splash launch, or
        // when an extras flag is set. For example, with the stored flag true, no splash and the
        // extra false, no check runs.
        boolean isFirstLogin = !lastNotifiedId || launchedFromSplash
                || extra.getBoolean(StringDecoder.decode(1689758464707841342L));
        // `showIfNeeded` is called only when the check applies. If it displays something, the
        // timeline is not opened, so the user sees only one of the two.
        boolean triggeredByAlarm = isFirstLogin && (new WhatsupHelper(this).showIfNeeded(response, this));
        WorkingDayStatus workingHoursStatus = response.getWorkingHoursStatus();
        if (workingHoursStatus != null) {
            SecurePrefs.putBoolean(this, StringDecoder.decode(1689758421758168382L), workingHoursStatus.getIntroduction() == 1);
            appSettings.putValue(MessageFormatter.workingHoursConfigKey(session.getId()),
                    new Gson().toJson(workingHoursStatus.getConfig()));
            // The introduction screen opens only when there is no interval, introduction equals 1
            // and a stored flag is still false.
            if (workingHoursStatus.getInterval() == null && workingHoursStatus.getIntroduction() == 1
                    && !SecurePrefs.getBoolean(this, StringDecoder.decode(1689758301499084094L))) {
                Intent intent = new Intent(this, WorkingHoursIntroductionActivity.class);
                intent.putExtra(StringDecoder.decode(1689758185534967102L), false);
                startActivity(intent);
            }
            // The working-hours icon in the side menu is refreshed from the new status whether or
            // not the timeline opens.
            showComplementaryIcon(response.getWorkingHoursStatus());
            if (!triggeredByAlarm) {
                openWorkingHoursTimeline(response.getWorkingHoursStatus());
            }
        }
    }

    @Override
    public void onResultCode(int resultCode) {
        // Result codes RESULT_OK and 7000 both mean success. The user refresh must come before the
        // welcome dialog, which reads the new session's name.
        if (resultCode == RESULT_OK || resultCode == 7000) {
            runCleanup();
            checkLanguage();
            refreshCurrentUser();
            // This runs after `refreshCurrentUser`, so the expiry check and its per-user keys use
            // the id of the session that was just reloaded.
            checkPasswordExpiry();
            DialogUtils
                    .showMessageDialog(
                            this,
                            TranslationManager.get(StringDecoder.decode(1689757936426863934L)),
                            AppUtils.replaceTokens(
                                    TranslationManager.get(StringDecoder.decode(1689757867707387198L)),
                                    session.getFullName()));

        }
    }

    /**
     * Clock action after login. It reads the client id from the cached config and sends the
     * request through `showTimeClockOut`. When no config is stored, nothing happens.
     */
    @Override
    public void onLoginSuccess(String url_manager, String url_user, String username) {
        String stored_config = appSettings.readValue(MessageFormatter.clientConfigKey(session.getId()));
        if (stored_config != null) {
            try {
                ClientConfig config = ResponseParser.parseClientConfig(stored_config);
                int clientId = config.getClientId();

                showTimeClockOut(url_manager, url_user, clientId);


            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689760552061947198L), StringDecoder.decode(1689760496227372350L), e);
            }
        }
    }

    @Override
    public void openComplementary() {
        // Without cached home data there is no status to show, so the dialog does not open.
        if (workingHoursResult != null) {
            WorkingHoursChecker appRequests = new WorkingHoursChecker(this, session, workingHoursResult.getWorkingHoursStatus(), this);
            appRequests.showDialog(0, 0, null);
        }
    }


    @Override
    public ToolbarView getToolbarView() {
        // Created lazily on the first call. `onAreaSelected` uses the field directly, so this
        // getter must have been called before any area is selected.
        if (toolbarController == null) {
            toolbarController = new ToolbarView(getContext());
        }
        return toolbarController;
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onLoadStarted() {
        // Skipped during a splash launch. After `onStart` the flag is false, so the biometric
        // check always receives false here.
        if (!launchedFromSplash) {
            sessionManager.checkBiometricLock(launchedFromSplash);
            sideMenuPresenter.renewLogin(appSettings);
            fetchAreas(true);
        }
    }

    @Override
    public void onError(HappyException ex) {
        // On failure the stored home request time is set one hour back (3,600,000 ms). For
        // example, a request at 1,000,000,000,000 becomes 999,996,400,000. The load still counts
        // as finished, so `onConfirmed` does not refetch.
        String hourAgo = String.valueOf(System.currentTimeMillis() - 3600000L);
        appSettings.putValue(MessageFormatter.homeRequestTimeKey(session.getId()), hourAgo);
        workingHoursLoaded = true;
    }
    /**
     * True once home data has arrived or failed. `onPause2` sets it back to false so that
     * `onConfirmed` and `onResult` request fresh data.
     */
    private boolean workingHoursLoaded = false;

    @Override
    public void onNotificationsChanged() {
        // `onStart` calls this even when `onCreate` found no session, so a null session returns at
        // once.
        if (session == null) {
            return;
        }
        // Loads the stored notification details of type 1 for this user. No update happens when
        // nothing is stored.
        NotificationsResponse log = appSettings.loadDetail(session.getId(), 1);
        if (log != null) {
            updateNotifications(log.getUnread());
        }

    }

    @Override
    public void onLoginError(HappyException exception, Bundle extras) {
        handleConnectionError(exception);
    }


    /**
     * Clock-in and clock-out build the same request and send it through the same non-public login
     * path.
     */
    @Override
    public void showTimeClockIn(String url_device, String description, int clientId) {
        String body = RequestBodyBuilder.buildIntSecondBodyQ2(session.getSessionId(), url_device, description, clientId,
                getVersionCode(getApplicationContext()),
                getStoredSession(getBaseContext()));
        sendLoginRequest(body, false);
    }

    @Override
    public void showTimeClockOut(String url_device, String description, int clientId) {
        String body = RequestBodyBuilder.buildIntSecondBodyQ2(session.getSessionId(), url_device, description, clientId,
                getVersionCode(getApplicationContext()),
                getStoredSession(getBaseContext()));
        sendLoginRequest(body, false);
    }

    @Override
    public void onSignInSuccess(Task<GoogleSignInAccount> completedTask) {

        try {
            // `getResult(ApiException.class)` throws the `ApiException` when sign-in failed, so
            // the catch below handles every failed outcome.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String clientJsonStored = appSettings.readValue(MessageFormatter.clientConfigKey(session.getId()));
            if (clientJsonStored != null) {
                try {
                    ClientConfig config = ResponseParser
                            .parseClientConfig(clientJsonStored);
                    // Success uses the presenter given to `setGoogleLogin`, so that call must have
                    // happened before sign-in completes.
                    googleLoginPresenter.login(String.valueOf(config.getClientId()), account.getIdToken());


                } catch (HappyException e) {
                    Logger2.error(StringDecoder.decode(1689759585694305598L), StringDecoder.decode(1689759529859730750L), e);
                }
            }
        } catch (ApiException e) {
            // Status 4 is `CommonStatusCodes.SIGN_IN_REQUIRED`. A new presenter is built from the
            // stored config, and the user is then logged out even if parsing failed.
            if (e.getStatusCode() == 4) {

                String clientJsonStored = appSettings.readValue(MessageFormatter.clientConfigKey(session.getId()));
                if (clientJsonStored != null) {
                    try {
                        ClientConfig config = ResponseParser.parseClientConfig(clientJsonStored);
                        new GoogleLoginPresenter(this, config.getClientApi(), StringDecoder.decode(1689759482615090494L));

                    } catch (HappyException e2) {
                        Logger2.error(StringDecoder.decode(1689759452550319422L), StringDecoder.decode(1689759396715744574L), e2);

                    }
                }
                sessionManager.logout(true, LogoutReason.NORMAL);

            } else if (e.getStatusCode() == 12500 || e.getStatusCode() == 12501) {
                sessionManager.logout(true, LogoutReason.NORMAL);
            } else if (e.getStatusCode() == 7) {
                DialogUtils
                        .showMessageDialog(
                                this,
                                TranslationManager.get(StringDecoder.decode(1689759349471104318L)),
                                TranslationManager.get(StringDecoder.decode(1689759323701300542L)));
            }
        }
    }

    @Override
    public void onPause2() {
        // Resetting the flag means the next `onConfirmed` requests home data again instead of
        // reusing the cached response.
        workingHoursLoaded = false;
        sideMenuPresenter.clearCache();
    }

    @Override
    public void showProfileImage(String image) {
        // The image loads only when the presenter has a profile view. The URL gets an extra
        // parameter injected before AQuery fetches it.
        if (sideMenuPresenter.getProfileView() != null) {
            ImageView logo = sideMenuPresenter.getProfileView().findViewById(com.ecoveritas.veritaspeople.R.id.icon);
            AQuery imageRequest = storage.id(logo);
            imageRequest.image(UrlConstants.injectParam(image,
                    StringDecoder.decode(1689761265026518334L)), true, true);
        }
    }


    /**
     * Every area change passes through here. `selectedAreaId` first gets a fixed value and is
     * replaced by the area id only when the action carries an area. The id is persisted per user
     * so that later rebuilds (`onCreate`, `refreshCurrentUser`, `onUserLoaded`, `reloadContent`)
     * restore the same area. The tab bar is told about the change before the action runs, and the
     * drawer is closed last.
     */
    @Override
    public void performAction(MenuAction action) {
        CompanyArea ca = action.getCompanyArea();
        selectedAreaId = StringDecoder.decode(1689761342335929662L);
        if (ca != null) {
            // The drawer highlights the area before its id is stored, so the highlight and the
            // persisted id match.
            navigationView.select(ca);
            selectedAreaId = ca.getId();
            appSettings.putValue(MessageFormatter.selectedAreaKey(session.getId()), ca.getId());
        }
        contentAdapter.onItemChanged(action);
        action.execute(this);
        drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public void showComplementaryIcon(WorkingDayStatus status) {

        // Uses the same guard as `openWorkingHoursTimeline`: working hours must be enabled and the
        // status must not be null.
        if (session.getConfig().isWorkingHoursEnabled() && status != null) {
            sideMenuPresenter.bindComplementaryIcon(status);
        }
    }

    /**
     * Swaps the fragment in the main content container. A null fragment is ignored.
     */
    @Override
    public void replaceFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.contentMain, fragment);
            try {
                // While `resumed` is true, a normal commit is used. Otherwise
                // `commitAllowingStateLoss` avoids the exception a commit throws after the state
                // has been saved.
                if (resumed) {
                    Logger2.info(StringDecoder.decode(1689760448982732094L),
                            StringDecoder.decode(1689760393148157246L) + resumed);
                    transaction.commit();
                } else {
                    Logger2.info(StringDecoder.decode(1689760307248811326L),
                            StringDecoder.decode(1689760251414236478L));
                    transaction.commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                Logger2.error(StringDecoder.decode(1689760169809857854L), StringDecoder.decode(1689760113975283006L), e);
            }
            // `currentFragment` is updated even when the commit threw, so back handling follows
            // the most recent requested fragment.
            currentFragment = fragment;
        }

    }

    @Override
    public void onConfirmed() {
        // When home data has already loaded, the cached response is reused with no network call.
        // If a failed load left it null, nothing is shown. When no load has finished yet, data is
        // fetched with `showWH` true.
        if (workingHoursLoaded) {
            WhatsupHelper whatsupHelper = new WhatsupHelper(this);
            WhatsupHomeResponse response = workingHoursResult;
            if (response != null) {
                whatsupHelper.showIfNeeded(response, this);
            }
        } else {
            fetchNotifications(true);
        }
    }

    @Override
    public void onWorkingHoursUpdated(WorkingDayStatus status) {
        // The cached response is patched in place, so later `openComplementary` and
        // `reloadContent` calls show the new status. The icon is updated even when nothing is
        // cached.
        WhatsupHomeResponse response = workingHoursResult;
        if (response != null) {
            response.setWorkingHoursStatus(status);
        }
        showComplementaryIcon(status);
    }

    @Override
    public boolean onResult(EventType2 type, Bundle data) {
        // The parent handles the event first. For `USER_UPDATED`, this class then reports the
        // event as handled whatever the parent returned.
        boolean handled = super.onResult(type, data);
        if (type == EventType2.USER_UPDATED) {
            // Each load runs only if it has not already finished, so repeated user updates do not
            // start repeated requests. The password check runs on every update.
            if (!chatLoaded) {
                fetchAreas(true);
            }
            if (!workingHoursLoaded) {
                fetchNotifications(false);
            }
            if (!pushRegistered) {
                registerPushToken();
            }
            checkPasswordExpiry();
            handled = true;
        } else if (type == EventType2.HOME_REFRESH) {
            // A home refresh always requests data again, without forcing the What's-up check, and
            // returns the parent's result.
            fetchNotifications(false);
        }
        return handled;
    }

    @Override
    public void bindUserSwitchIcon() {
        // Nothing is bound when no id string is stored. The presenter gets the cached sessions
        // along with the current user id so it can tell the current one apart.
        String storedIds = appSettings.readValue(MessageFormatter.getStoredAreaIdsKey());
        if (storedIds != null) {
            ArrayList<UserSession> sessions = appSettings.loadItemsByIds(storedIds);
            sideMenuPresenter.bindUserSwitchIcon(sessions, session.getId());
        }
    }

    @Override
    public void deliverResult(int requestCode, Intent data) {
        // Request 149 returns from working hours with an optional message and an optional new
        // status. Each is applied only if present.
        if (requestCode == 149 && data != null) {
            String message = data.getStringExtra(StringDecoder.decode(1689758125405424958L));
            if (!TextUtils.isEmpty(message)) {
                DialogUtils.showMessageDialog(this, TranslationManager.get(StringDecoder.decode(1689758060980915518L)), message);
            }
            WorkingDayStatus status = (WorkingDayStatus) data.getSerializableExtra(StringDecoder.decode(1689758026621177150L));
            if (status != null) {
                onWorkingHoursUpdated(status);
            }
        } else if (requestCode == 154) {
            navigateToMain(session = UserSession.reloadInstance(this), LogoutReason.NORMAL);
        }
    }

    /**
     * Stores the tokens echoed back in the request extras: the sent new token becomes the saved
     * token and the sent old one the previous token. `pushRegistered` stops `onResult` from
     * registering again during this activity's life.
     */
    @Override
    public void onActionDone(Bundle extras) {
        pushRegistered = true;
        appSettings.putValue(MessageFormatter.pushTokenKey(session.getId()),
                extras.getString(StringDecoder.decode(1689758688046140734L)));
        appSettings.putValue(MessageFormatter.previousPushTokenKey(session.getId()),
                extras.getString(StringDecoder.decode(1689758627916598590L)));
        // This flag goes into the default shared preferences, not into `appSettings` like the
        // tokens above it.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putBoolean(StringDecoder.decode(1689758584966925630L), true).apply();
    }

    /**
     * Public logins go through `DocumentLoader` and all others through `PairLoader`. In both cases
     * this activity receives the result.
     */
    public void sendLoginRequest(String body, boolean isPublicLogin) {
        if (isPublicLogin) {
            DocumentLoader.publicLogin(body, this);
        } else {
            PairLoader.login(body, null, this);
        }
    }

    @Override
    public void openActivity(Class<?> target, Bundle extras) {
        Intent intent = new Intent(this, target);
        // Null extras are allowed and start the target without any extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back goes first to the current fragment. With no fragment, the activity finishes.
        Fragment fragment = currentFragment;
        if (fragment != null) {
            if (fragment instanceof HostFragment) {
                // In a host holding a wall, back closes open options first, then goes back inside
                // the wall, and only then leaves for the default area.
                if (((HostFragment) fragment).child instanceof WallFragment) {
                    if (((HostFragment) fragment).child != null
                            && ((WallFragment) ((HostFragment) fragment).child).isOptionsOpen()) {
                        ((WallFragment) ((HostFragment) currentFragment).child).closeOptions();
                    } else if (((WallFragment) ((HostFragment) currentFragment).child).canGoBack()) {
                        ((WallFragment) ((HostFragment) currentFragment).child).goBack();
                    } else {
                        goToDefaultArea();
                    }
                } else if (((BaseFragment) fragment).onBackPressed()) {
                    goToDefaultArea();
                }
            } else if (((BaseFragment) fragment).onBackPressed()) {
                goToDefaultArea();
            }
        } else {
            finish();
        }
    }

    /**
     * The splash branch loads strings and calls `reloadContent` when they arrive. Otherwise home
     * data is fetched at once. The drawer, navigation and content are built only when a session
     * already exists. Without one, login is attempted with the stored user, and the
     * session-dependent fields stay null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_left);
        launchedFromSplash = getIntent().getBooleanExtra(
                StringDecoder.decode(1689763653028334910L), false);
        if (launchedFromSplash) {
            // A stored flag records whether this launch came from the splash. The other branch
            // sets it to false.
            SecurePrefs.putBoolean(getApplicationContext(), StringDecoder.decode(1689763627258531134L), true);
            // This runs before the session branch below. `checkPasswordExpiry` checks for a null
            // session itself.
            checkPasswordExpiry();
            StringsRepository repository = new StringsRepository(this);
            // Strings load asynchronously, and `reloadContent` runs when they arrive to rebuild
            // the drawer and tabs with them.
            repository.load(this::reloadContent,
                    true);
        } else {
            SecurePrefs.putBoolean(getApplicationContext(), StringDecoder.decode(1689763588603825470L), false);
            fetchNotifications(
                    false);
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        sessionManager = new SessionManager(this);
        sessionManager.setConfirmListener(this);
        notificationRouter = new NotificationRouter(this, this, true);
        // Without a session, login is attempted with the stored current-user id, and none of the
        // drawer setup below runs.
        if (session == null) {
            sessionManager.loginWithToken(appSettings
                    .readValue(MessageFormatter.currentUserKey()));
        } else {
            sideMenuPresenter = new DetailPresenter(this, session, appSettings, this);
            AppLifecycleListener.register(this, this);
            // `forceCheck` depends on a string extra that is read with a fallback value. It
            // decides whether `checkCleanCache` records this launch first.
            boolean forceCheck = getIntent().getExtras() != null
                    && !TextUtils
                    .isEmpty(getIntent()
                            .getExtras()
                            .getString(
                                    StringDecoder.decode(1689763549949119806L),
                                    StringDecoder.decode(1689763502704479550L)));
            checkCleanCache(forceCheck);
            // Set before the area is restored below, so the fragment transaction from
            // `performAction` uses a normal commit.
            resumed = true;
            drawerLayout = findViewById(R.id.drawer_layout);
            // The toggle starts the alert animation when the drawer opens and stops it when the
            // drawer closes, so it does not run while the drawer is hidden.
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    sideMenuPresenter.startAlertAnimation();
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    sideMenuPresenter.stopAlertAnimation();
                }

            };
            drawerLayout.addDrawerListener(drawerToggle);
            drawerToggle.syncState();
            // A second listener hides the soft keyboard on every slide, so it never covers the
            // drawer.
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    hideSoftKeyboard();
                }

                @Override
                public void onDrawerOpened(View drawerView) {

                }

                @Override
                public void onDrawerClosed(View drawerView) {

                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
            clearNotifications();
            navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            setupNavigationLayout();

            // The helper has to exist before `initContentView` and `performAction`, both of which
            // use its areas.
            navigationHelper = new NavigationHelper(navigationView, session, sideMenuPresenter);
            // Colors are applied before the status bar and header use them. The primary color is
            // also saved to secure prefs.
            AppUtils.setColors(session.getCompany().getColor(), session.getCompany().getSecondColor(),
                    session.getCompany().getThirdColor());
            SecurePrefs.putString(getApplicationContext(), StringDecoder.decode(1689763498409512254L),
                    session.getCompany().getColor());
            setStatusBarColor(AppUtils.colorTertiary);
            setupDrawerHeader(drawerToggle);
            String areaId = appSettings.readValue(MessageFormatter.selectedAreaKey(session.getId()));
            currentArea = navigationHelper.findArea(session.getCompany().getAreas(), areaId);
            initContentView();
            if (currentArea != null) {
                performAction(new CompanyAreaAction(currentArea, session));
            }
            cacheReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                            StringDecoder.decode(1689757305066671422L), false);
                }
            };
            registerCacheReceiver();
            if (checkPlayServices()) {
                registerPushToken();
            }
            // A URI in the intent is handled as a universal link. Otherwise the extras go to the
            // notification router, unless the action equals one of two decoded values, in which
            // case they are treated as a share.
            if (getIntent().getData() != null) {
                String url = getIntent().getData().toString();
                new UniversalLink(StringDecoder.decode(1689763442574937406L), url)
                        .redirection(this);
            } else if (getIntent().getExtras() != null) {
                if (!StringDecoder.decode(1689763283661147454L).equals(getIntent()
                        .getAction())
                        && !StringDecoder.decode(1689763167697030462L).equals(getIntent()
                        .getAction())) {
                    notificationRouter.onCreate(getIntent().getExtras());
                } else {
                    handleShareIntent(getIntent().getAction(), getIntent()
                            .getExtras());
                }
            }
            SplashLoader.loadSplash(
                    (ImageView) findViewById(R.id.decoration_splash),
                    session.getConfig().getDecoration(), this);
            // Runs last, so the views it may rebuild through `switchUser` already exist.
            handleLoginIntent();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the lifecycle listener, the notification observer and, if it was registered,
        // the local receiver.
        super.onDestroy();
        AppLifecycleListener.unregister(this);
        NotificationObservers.unregister(this);
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(cacheReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed and does nothing.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers for notification changes and applies the stored state at once. Clearing the
        // splash flag lets later `onLoadStarted` calls do their work.
        NotificationObservers.register(this);
        onNotificationsChanged();
        launchedFromSplash = false;
    }


    @Override
    public void onRequestLogin(String userId, String userName) {
        // Finds a cached account by id and name. If none is found, no dialog appears.
        final UserSession pickedAccount = appSettings.findCachedItem(userId, userName);
        if (pickedAccount != null) {
            DialogUtils
                    .showConfirmDialog(
                            this,
                            TranslationManager.get(StringDecoder.decode(1689759873457114430L)),
                            AppUtils.replaceTokens(
                                    TranslationManager.get(StringDecoder.decode(1689759791852735806L)),
                                    pickedAccount.getFullName()),
                            TranslationManager.get(StringDecoder.decode(1689759667298684222L)),
                            TranslationManager.get(StringDecoder.decode(1689759615759076670L)),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming stores the picked id as the current user, then
                                    // rebuilds from it. The second dialog reads `session`, which
                                    // `refreshCurrentUser` has just replaced.
                                    appSettings.putValue(MessageFormatter.currentUserKey(), pickedAccount.getId());
                                    refreshCurrentUser();
                                    sessionManager.checkBiometricLock((launchedFromSplash));
                                    DialogUtils
                                            .showConfirmDialog(
                                                    MainLeftActivity.this,
                                                    TranslationManager.get(StringDecoder.decode(1689763820532059454L)),
                                                    AppUtils.replaceTokens(
                                                            TranslationManager.get(StringDecoder.decode(1689763751812582718L)),
                                                            session.getFullName()),
                                                    StringDecoder.decode(1689763665913236798L),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which) {
                                                            // Pending notification routing is held back until
                                                            // the user closes the welcome dialog.
                                                            notificationRouter.routePending();
                                                        }
                                                    });
                                }
                            });
        }
    }

    /**
     * Works the same as the three-argument version: the cached client id and the two URLs go to
     * `showTimeClockOut`.
     */
    @Override
    public void onLoginSuccess(String url_manager, String url_user) {
        String stored_config = appSettings.readValue(MessageFormatter.clientConfigKey(session.getId()));
        if (stored_config != null) {
            try {
                ClientConfig config = ResponseParser.parseClientConfig(stored_config);
                int clientId = config.getClientId();
                showTimeClockOut(url_manager, url_user, clientId);

            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689759250686856510L), StringDecoder.decode(1689759194852281662L), e);
            }
        }
    }


    /**
     * The content is passed to the external screen as a serializable extra, and the drawer closes,
     * as it does after area navigation.
     */
    public void openExternalContent(ExternalContent content) {
        Intent externalIntent = new Intent(getContext(),
                ExternalContentActivity.class);
        Bundle data = new Bundle();
        data.putSerializable(StringDecoder.decode(1689761338040962366L), content);
        externalIntent.putExtras(data);
        startActivity(externalIntent);
        drawerLayout.closeDrawer(Gravity.START);

    }

    @Override
    public void onOpenDeepLink(String areaType, String areaId, String content) {
        // `areaType` and `content` are parsed with `Integer.parseInt`, so non-numeric input throws
        // `NumberFormatException`. Type 15 opens the working-hours dialog and stops here.
        if (Integer.parseInt(areaType) == 15) {
            WorkingHoursChecker appRequests = new WorkingHoursChecker(this, session, null, this);
            appRequests.showDialog(1, 0, null);
            return;
        }
        // Type 7 gives `isBNT` false. Type 9 gives `isBNT` false and external URL true. Any other
        // type, such as 3, gives `isBNT` true and external URL false.
        boolean isBNT = Integer.parseInt(areaType) != 7;
        boolean isExternalURL = false;
        if (Integer.parseInt(areaType) == 9) {
            isBNT = false;
            isExternalURL = true;
        }
        CompanyAreaPresenter areaPresenter = new CompanyAreaPresenter(this, session, this);
        // The area is fetched with the same arguments as in `handleReturnedArea`. A null result
        // does nothing.
        CompanyArea magicArea = areaPresenter.fetchArea(areaId, isBNT, false, false, 1550);
        if (magicArea != null) {
            performAction(new CompanyAreaAction(magicArea, session, isBNT, isExternalURL, Integer.parseInt(content)));
        }
    }


    @Override
    public void switchUser(UserSession user, LogoutReason errorLogoutReason) {
        // The id is stored first, because `refreshCurrentUser` rebuilds from the stored current
        // user. The cleanup, login renewal, language and biometric checks then run for the new
        // session, followed by a home fetch and a chat logout.
        appSettings.putValue(MessageFormatter.currentUserKey(), user.getId());
        refreshCurrentUser();
        runCleanup();
        sideMenuPresenter.renewLogin(appSettings);
        checkLanguage();
        sessionManager.checkBiometricLock(launchedFromSplash);
        fetchNotifications(false);
        ChatManager.logout();
        StringBuilder message = new StringBuilder();
        // An authorization error or account deletion adds a reason and two decoded separators
        // before the welcome text. Any other reason shows only the welcome.
        if (errorLogoutReason == LogoutReason.ERROR_AUTHORIZATION) {
            message.append(TranslationManager.get(StringDecoder.decode(1689760934314036542L)));
            message.append(StringDecoder.decode(1689760865594559806L));
            message.append(StringDecoder.decode(1689760857004625214L));
        } else if (errorLogoutReason == LogoutReason.DELETE_ACCOUNT) {
            message.append(TranslationManager.get(StringDecoder.decode(1689760848414690622L)));
            message.append(StringDecoder.decode(1689760723860639038L));
            message.append(StringDecoder.decode(1689760715270704446L));
        }
        // The name comes from the `user` argument, not from the reloaded `session`.
        message.append(AppUtils
                .replaceTokens(TranslationManager.get(StringDecoder.decode(1689760706680769854L)),
                        user.getFullName()));
        DialogUtils.showMessageDialog(this,
                TranslationManager.get(StringDecoder.decode(1689760620781423934L)), message);

    }

    @Override
    public void onProfileLoaded(NotificationsResponse response, String jsonRaw, Bundle extra) {
        // `showWH` is true only when there is an extras bundle and it holds the flag.
        boolean showWH = extra != null && extra.getBoolean(StringDecoder.decode(1689758846959930686L), false);
        if (response != null) {
            // The previous JSON is read before the new one is stored, so the comparison below
            // still sees what was there before. Only status 1 responses are stored.
            String log = appSettings.readValue(MessageFormatter.notificationsJsonKey(session.getId(), 1));
            if (response.getStatus() == 1) {
                appSettings.putValue(MessageFormatter.notificationsJsonKey(session.getId(), 1), jsonRaw);
            }
            // Observers are notified even when the response was not stored, so counters refresh
            // from the stored state either way.
            NotificationObservers.notifyChanged();
            int unreadCount = response.getTotalUnreadChatMessages();
            updateCounters(unreadCount);
            boolean cacheChat = ServerExperiments.getInstace(getContext()).getCacheChat(session.getId());
            // Chat sync runs only when the server experiment enables it, `showWH` is set and the
            // payload changed.
            if (cacheChat && showWH && !jsonRaw.equals(log)) {
                NotificationsResponse oldResponse = new NotificationsResponse();
                // If the old JSON does not parse, an empty response is kept, and every unread chat
                // notification counts as new.
                try {
                    oldResponse = ResponseParser.parseNotifications(
                            log);
                } catch (HappyException e) {
                    Logger2.error(StringDecoder.decode(1689758791125355838L), StringDecoder.decode(1689758735290780990L), e);
                }
                ArrayList<String> ids = new ArrayList<>();
                for (Notification notification : response.getUnread()) {
                    // Actions 4 and 5 mark chat messages. Only those can add area ids.
                    boolean unreadMessage = notification.getAction() == 4
                            || notification.getAction() == 5;
                    if (unreadMessage) {
                        boolean isNewMessage = true;
                        if (oldResponse != null) {
                            for (Notification oldNotification : oldResponse.getUnread()) {
                                // A message is old only if its id, text and area all match an
                                // earlier unread item. For example, new items id1/areaA and
                                // id2/areaB with only id1 unchanged give [areaB].
                                if (notification.getId().equals(oldNotification.getId())
                                        && notification.getText().equals(oldNotification.getText())
                                        && notification.getAreaId().equals(oldNotification.getAreaId())) {
                                    isNewMessage = false;
                                }
                            }
                        }
                        if (isNewMessage) {
                            ids.add(notification.getAreaId());
                        }
                    }
                }
                ChatSyncManager chatSyncManager = new ChatSyncManager(getContext(), session.getId(), session.getSessionId());
                chatSyncManager.syncChats();
                // Ids are added after the sync call, and one area may appear more than once.
                chatSyncManager.addIds(ids);
            }
        }
        // Set even when the response is null, so `onResult` won't request again.
        chatLoaded = true;
    }

    @Override
    public void onAreaSelected(CompanyArea area) {
        // Uses the field directly, so `getToolbarView` must already have created it. The icon URL
        // gets an extra parameter injected.
        toolbarController.setTitle(area.getName());
        toolbarController.setIcon(UrlConstants
                .injectParam(area.getIcon(),
                        StringDecoder.decode(1689760960083840318L)));
        toolbarController.setIconColor(0);
    }

    private void showAreaOptions(View anchor, ArrayList<Object> data) {
        // The picker receives the current `selectedAreaId`. Clicks go to `onListItemClick` with
        // the same data list.
        DialogUtils.showAreaPicker(this, anchor,
                data, selectedAreaId,
                (parent, view, position, id) -> onListItemClick(data, parent, view, position, id));
    }

    @Override
    public void showCompanyArea(CompanyArea area, boolean isBNT, boolean isExternalURL,
                                boolean showIcon) {

        if (area != null) {
            // The area opens with the given `isBNT`, external URL false and a fixed -1. A null
            // area does nothing.
            performAction(new CompanyAreaAction(area, session, isBNT, false, -1));

        }
    }

    @Override
    public void onPublicLogin(UserSession user, String jsonRaw) {
        // Public login and normal login results both go through `onUserLoaded`.
        onUserLoaded(user, jsonRaw);
    }

    @Override
    public View.OnClickListener createClickListener(CompanyArea area) {
        return null;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public WorkingHoursDialogListener getWorkingHoursListener() {
        return this;
    }

    @Override
    public void onPublicLoginFailed(HappyException error) {
        handleConnectionError(error);
    }

    @Override
    public void navigateToMain(UserSession user, LogoutReason errorLogoutReason) {
        // Delegates to `switchUser` with the same arguments.
        switchUser(user, errorLogoutReason);

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }


    @Override
    public void setGoogleLogin(GoogleLoginPresenter presenter) {

        // Stores the presenter that `onSignInSuccess` uses for a successful Google sign-in.
        googleLoginPresenter = presenter;
    }

    @Override
    public void onSignInResult(Task<GoogleSignInAccount> task) {
        onSignInSuccess(task);
    }

    @Override
    public void showLogoutConfirm() {
        sessionManager.showLogoutConfirm();
    }

    @Override
    public ChatDraft getChatDraft() {
        // Draft from the most recent share result. It is null until one arrives.
        return pendingNotification;
    }

    @Override
    public void clearMenuHighlight() {
        navigationView.clearBackgrounds();
    }

    @Override
    public ToolbarView.Header getHeaderView() {
        // The header callback opens the area picker anchored to the given view.
        return (anchor, data) -> showAreaOptions(anchor, data);
    }

    @Override
    public AuthView getAuthView() {
        return this;
    }

    @Override
    public void onLoggedIn(UserSession user, String jsonRaw) {
        onUserLoaded(user, jsonRaw);
    }

    @Override
    public void onDialogClosed() {
        // The schedule goes through `performAction`, so the tab bar, `selectedAreaId` and the
        // drawer update as they do for any other navigation.
        performAction(new ScheduleAction());
    }

    @Override
    public void showMessage(String line) {
    }
    /**
     * Errors go to the inherited `handleError`. `failureCall` goes through this method as well.
     */
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void failureCall(HappyException exception) {
        errorService(exception);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public SignInView getSignInView() {
        return this;
    }

    @Override
    public void refreshAreas() {
        // Refreshes profile data with no progress shown.
        fetchAreas(false);
    }

    @Override
    public void onProfileError(HappyException error) {
        // A failed profile load still counts as done, so `onResult` does not retry it on the next
        // user update.
        chatLoaded = true;
    }

    @Override
    public void promptSignIn() {
        // Signing in again starts with a normal logout through the session manager.
        sessionManager.logout(true, LogoutReason.NORMAL);
    }

    @Override
    public androidx.appcompat.app.ActionBar getMainActionBar() {
        return getSupportActionBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onCoworkerAreaReady(CompanyArea area, boolean isEnableNt, Coworker collaborator) {

    }

    @Override
    public void setWorkingHoursResult(WhatsupHomeResponse workingHoursResult) {
        // Replaces the cached home response that the working-hours methods read.
        this.workingHoursResult = workingHoursResult;
    }

    @Override
    public String getSelectedAreaId() {
        return selectedAreaId;
    }

    /**
     * Set by `onProfileLoaded` and `onProfileError`. `onResult` reads it to skip another profile
     * request.
     */
    private boolean chatLoaded = false;

    /**
     * Set by `onActionDone` after the token request succeeds, so `onResult` does not register
     * again while this activity exists.
     */
    private boolean pushRegistered = false;

}
