/*
 * Runs the conversations screen and the start-up work behind it. If there is no session, onCreate
 * only starts a token login. Otherwise it sets up the presenter, the toolbar and the conversations
 * area, starts the messenger-list, notification and push-token requests, and routes any deep link,
 * share intent or push extras. Each loader callback stores its result in appSettings and sets one
 * of the flags cacheChatLoaded, unreadSynced or settingsLoaded. onResult reacts to
 * SESSION_REFRESHED by repeating only the requests whose flag is still false, so a failed or
 * skipped request is retried after the next session refresh.
 */
package com.valtevel.woworker.ui.main.messenger;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppLifecycleListener;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import app.api2.ActionLoader;
import app.api2.IndexedBundleLoader;
import app.api2.PairLoader;
import app.api2.ProfileLoader2;
import app.auth.AuthView;
import login2.GoogleLoginPresenter;
import app.resources.BaseActivity;
import app.resources.LoadListener;
import app.binding.ActivityMainMessengerBinding;
import app.chat3.ChatManager;
import chat.ChatSyncManager;
import app.data.MessageFormatter;
import strings.StringDecoder;
import dialogs.DialogUtils;
import app.chat2.ChatDraft;
import drawer.action.CompanyAreaAction;
import drawer.action.MenuAction;
import drawer.action.MenuView;
import home.menu.HomeView;
import app.listeners.EventType2;
import app.listeners.ListenerRegistry;
import login2.SignInView;
import app.chat.menu.ChatMenuBuilder;
import app.model2.ClientConfig;
import app.model2.NotificationsResponse;
import app.model2.UserSession;
import app.model2.WhatsupHomeResponse;
import app.model2.WorkingDayStatus;
import app.navigation.NavigationCallback;
import app.navigation.NotificationRouter;
import app.prefs.SecurePrefs;
import app.presenters.DetailPresenter;
import app.rating.RatePrompt;
import app.login.session.LogoutReason;
import app.login.session.SessionManager;
import app.toolbar.ToolbarView;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;
import app.whatsup.ResultListener;
import app.whatsup.WhatsupHelper;
import app.workinghours2.WorkingHoursDialogListener;

/**
 * Implements many view and loader callback interfaces; several of them are empty bodies or return
 * null because this screen only needs the messenger, notification, login and token flows.
 */
public class MainMessengerActivity extends BaseActivity
        implements MenuView, HomeView, LoadListener,
        NavigationCallback, PairLoader.PairCallback, ProfileLoader2.ProfileCallback,
        ActionLoader.ActionCallback, IndexedBundleLoader.IndexedBundleLoaderCallback, ResultListener {

    private static final String TAG = StringDecoder.decode(1689754139675774270L);

    private ToolbarView toolbarHelper;

    /**
     * Set by performAction and returned by getSelectedAreaId; starts as a fixed default id
     * whenever the action carries no area.
     */
    private String areaId;
    /**
     * Read once from the launch intent; when true, onLoadStarted skips its reloads and
     * onIndexedLoaded always shows the whatsup helper.
     */
    private boolean openedFromNotification;

    /**
     * Handles token login when no session exists and the logout started from the menu.
     */
    private SessionManager drawerHelper;

    private NotificationRouter pushHandler;

    private ActivityMainMessengerBinding binding;

    /**
     * Guards registerShareReceiver so the local receiver is registered once per activity instance.
     */
    private boolean receiverRegistered;

    /**
     * Created only in the branch of onCreate where a session exists; onLoadStarted calls
     * renewLogin on it.
     */
    private DetailPresenter presenter;

    /**
     * Set by onProfileLoaded, including when the response is null; while false, SESSION_REFRESHED
     * reloads notifications.
     */
    private boolean cacheChatLoaded = false;
    /**
     * Set by onActionDone after the push token was registered; while false, SESSION_REFRESHED
     * fetches the Firebase token again.
     */
    private boolean settingsLoaded = false;
    /**
     * Set by onIndexedLoaded and also by onError, so a failed list request is not retried by
     * SESSION_REFRESHED.
     */
    private boolean unreadSynced = false;
    private BroadcastReceiver shareReceiver;
    /**
     * Holds the last messenger response, written by onIndexedLoaded and by setWorkingHoursResult.
     */
    private WhatsupHomeResponse currentChat;

    @Override
    public void onBackPressed() {
        // The base handler may only pop a fragment or close a dialog; finish() closes the screen
        // in every case.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainMessengerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        setSupportActionBar(binding.toolbar);

        // Zero elevation removes the action bar shadow below the toolbar.
        getSupportActionBar().setElevation(0.0F);

        Intent intent = getIntent();
        // Missing extra defaults to false, so a normal launch counts as not opened from a
        // notification.
        openedFromNotification = intent.getBooleanExtra(StringDecoder.decode(1689757171922685246L), false);
        // A notification launch stores true under one preference key; any other launch stores
        // false under a different key.
        if (openedFromNotification) {
            SecurePrefs.putBoolean(getApplicationContext(), StringDecoder.decode(1689757146152881470L), openedFromNotification);
        } else {
            SecurePrefs.putBoolean(getApplicationContext(), StringDecoder.decode(1689757107498175806L), false);
        }
        drawerHelper = new SessionManager(this);
        // Without a session, only the token login runs; presenter, toolbarHelper and pushHandler
        // stay null for this instance.
        if (session == null) {
            drawerHelper.loginWithToken(appSettings.readValue(
                    MessageFormatter.constantText10()));
        } else {
            presenter = new DetailPresenter(this, session, appSettings, this);

            // Registers this activity with the app lifecycle listener, using it both as context
            // and as listener.
            AppLifecycleListener.register(this,this);

            // May start LoginActivity and call finish(), but onCreate still runs the remaining
            // setup afterwards.
            checkCleanCache();

            // false is stored in the request extras and read back in onIndexedLoaded, so this
            // start-up load does not force the whatsup helper by itself.
            loadMessengerList(false);

            // replaceFragment drops any fragment while resumed is false, so this is set before the
            // area action below runs.
            resumed = true;
            // Clears every notification the app is showing, because the user is now looking at the
            // messenger.
            cancelNotifications();

            // Company colours go into shared static fields in AppUtils; the status bar uses the
            // tertiary one right after.
            com.valtevel.woworker.utils.AppUtils.setColors(session.getCompany().getColor(), session.getCompany().getSecondColor(), session.getCompany().getThirdColor());
            setStatusBarColor(com.valtevel.woworker.utils.AppUtils.colorTertiary);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            // performAction uses toolbarHelper indirectly; setTitle on the next line expects
            // getToolbarView to have created it by then.
            performAction(new CompanyAreaAction(com.valtevel.woworker.utils.AppUtils.createConversationsArea(), session));
            toolbarHelper.setTitle(com.valtevel.woworker.utils.AppUtils.createConversationsArea().getName());

            // true here is stored in the extras that onProfileLoaded reads to decide whether
            // changed chats are synced.
            loadNotifications(true);

            // Reads one boolean from the default shared preferences each time a matching local
            // broadcast arrives.
            shareReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    boolean sentToken = mSharedPreferences.getBoolean(StringDecoder.decode(1689753937812311358L), false);
                }
            };
            registerShareReceiver();

            // The push token is requested only when Play Services report success; otherwise
            // checkPlayServices may already have finished the activity.
            if (checkPlayServices()) {
                fetchFirebaseToken();
            }
            // Routes push extras for this screen; the last argument is passed as false.
            pushHandler = new NotificationRouter(this, this, false);

            // Any data URI is wrapped in a UniversalLink and redirected before the extras are
            // handled.
            if (getIntent().getData() != null) {
                String deepLink = getIntent().getData().toString();
                String linkValue = StringDecoder.decode(1689757068843470142L);
                UniversalLink universalLink = new UniversalLink(linkValue, deepLink);
                universalLink.redirection(this);
            }

            if (getIntent().getExtras() != null) {
                // Two specific intent actions count as a share and go to ShareActivity; every
                // other intent with extras is treated as push payload.
                if (StringDecoder.decode(1689756909929680190L).equals(getIntent().getAction()) || StringDecoder.decode(1689756793965563198L).equals(getIntent().getAction())) {
                    handleShareIntent(getIntent().getAction(), getIntent().getExtras());
                } else {
                    pushHandler.onCreate(getIntent().getExtras());
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Builds the overflow menu from the session with no selected area, then adds the logout
        // entry.
        ChatMenuBuilder builder = new ChatMenuBuilder(session, null, true, menu);
        builder.addLogoutItem();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 5 opens the logout confirmation; any other id goes to the base class.
        if (5 == item.getItemId()) {
            showLogoutConfirm();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendLoginRequest(String bodyLogin) {
        // Sends the login body with no extra bundle; the outcome comes back through the
        // PairCallback methods this class implements.
        PairLoader.login(bodyLogin,null,this);
    }

    /**
     * Runs only when a stored flag is set, so with the flag off unreadSynced stays false and
     * SESSION_REFRESHED tries again.
     */
    private void loadMessengerList(boolean refresh) {
        boolean chatActiv = SecurePrefs.getBoolean(getContext(), StringDecoder.decode(1689756639346740542L));
        if(chatActiv){
            // Stores the request time per user before sending; onError later moves this value one
            // hour back.
            appSettings.putValue(MessageFormatter.formatPrefix36(session.getId()), String.valueOf(System.currentTimeMillis()));
            String bodyWhatsup = RequestBodyBuilder.buildThreeFieldBodyS0(session.getSessionId(), appSettings.readItemValue(session.getId()), AppUtils.getVersionCode(getContext()), AppUtils.getStoredSession(getContext()));
            Bundle bundle = new Bundle();
            bundle.putBoolean(StringDecoder.decode(1689756600692034878L), refresh);
            IndexedBundleLoader.load(bodyWhatsup, bundle, this);
        }
    }

    /**
     * Skipped entirely when its SecurePrefs flag is off; cacheChatLoaded then stays false until a
     * load completes.
     */
    private void loadNotifications(boolean refresh) {
        boolean cacheChat = SecurePrefs.getBoolean(getContext(), StringDecoder.decode(1689755870547594558L));

        if (cacheChat) {
            // The constant 1 matches the index that onProfileLoaded uses to store and compare the
            // response body.
            String body = RequestBodyBuilder.buildIntFieldsBodyK1(session.getSessionId(), 1,
        AppUtils.getVersionCode(getApplicationContext()), AppUtils.getStoredSession(getBaseContext()));
            Bundle extra = new Bundle();
            extra.putBoolean(StringDecoder.decode(1689755831892888894L), refresh);
            ProfileLoader2.fetchProfile(body, extra, this);
        }
    }

    /**
     * Returns an empty list when nothing is stored. StringTokenizer skips empty pieces, so a
     * stored string like "a,,b" with a comma delimiter gives ["a","b"].
     */
    private ArrayList<String> getStoredTokens() {
        ArrayList<String> storedTokensArray = new ArrayList<>();
        String tokens = appSettings.readValue(MessageFormatter.getTokensKey());
        if (tokens == null) {
            return storedTokensArray;
        }
        StringTokenizer tokensTokenizer = new StringTokenizer(tokens, StringDecoder.decode(1689755458230734142L));
        while (tokensTokenizer.hasMoreTokens()) {
            String token = tokensTokenizer.nextToken();
            storedTokensArray.add(token);
        }
        return storedTokensArray;
    }

    /**
     * On failure only a warning is logged; settingsLoaded stays false, so the next
     * SESSION_REFRESHED retries the fetch.
     */
    private void onFirebaseTokenResult(Task<?> task) {
        if (!task.isSuccessful()) {
            Log.w(StringDecoder.decode(1689754526222830910L), StringDecoder.decode(1689754470388256062L), task.getException());
            return;
        }
        String firebaseToken = (String) task.getResult();
        String previousFirebaseToken = appSettings.readValue(MessageFormatter.formatPrefix2(session.getId()));
        String tokenCoordinator = appSettings.readValue(MessageFormatter.formatPrefix20(session.getId()));
        // Without a stored coordinator value, a fixed default is sent in its place.
        if (tokenCoordinator == null) {
            tokenCoordinator = StringDecoder.decode(1689754302884531518L);
        }
        // Picks the value sent as the previous token. If the new token equals the stored one
        // (stored "A", new "A"), the coordinator is sent as previous. If no token was stored, the
        // coordinator is also sent. Otherwise the stored token, for example "B", is sent.
        if (firebaseToken.equals(previousFirebaseToken)) {
            firebaseToken = previousFirebaseToken;
            previousFirebaseToken = tokenCoordinator;
        }else{
            if(previousFirebaseToken == null){
                previousFirebaseToken = tokenCoordinator;
            }
        }
        // The boolean sent is whether one particular setting is present at all, not its value.
        String body = RequestBodyBuilder.buildListAnswerBody(session.getSessionId(), previousFirebaseToken, firebaseToken,
                appSettings.readValue(StringDecoder.decode(1689754298589564222L)) != null, getStoredTokens(),
                AppUtils.getVersionCode(getApplicationContext()), AppUtils.getStoredSession(getBaseContext()));
        // onActionDone reads two strings from these params and stores them under the same two
        // appSettings keys read above.
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(1689754242754989374L), firebaseToken);
        params.putString(StringDecoder.decode(1689754182625447230L), previousFirebaseToken);
        ActionLoader.runAction(body, params, this);
    }

    private void openWallFromExtras(Bundle bundle) {
        // The draft is read from the share result extras and passed on unchanged to WallActivity.
        ChatDraft area = (ChatDraft) bundle.getSerializable(StringDecoder.decode(1689756222734912830L));
        Intent i = new Intent(this, WallActivity.class);
        i.putExtra(StringDecoder.decode(1689756162605370686L), area);
        startActivity(i);
    }



    private void handleShareIntent(String action, Bundle extras) {
        // Launches ShareActivity only while a stored flag is false; onShareResult sets a flag to
        // true when the result code is 1001.
        if (!SecurePrefs.getBoolean(this, StringDecoder.decode(1689756102475828542L))) {
            Intent shareIntent = new Intent(this, ShareActivity.class);
            shareIntent.setAction(action);
            String text = extras.getString(StringDecoder.decode(1689755986511711550L));
            // The shared text is copied under a second key, and all the original extras are added
            // as well.
            shareIntent.putExtra(StringDecoder.decode(1689756033756351806L), text);
            shareIntent.putExtras(extras);
            // The result comes back to onShareResult through the base activity's launcher.
            resultLauncher.launch(shareIntent, this::onShareResult);
        }
    }

    private void registerShareReceiver() {
        if (!receiverRegistered) {
            LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver,
                    new IntentFilter(StringDecoder.decode(1689755591374720318L)));
            receiverRegistered = true;
        }
    }

    /**
     * Resets the toolbar title for every result, including a cancelled share.
     */
    private void onShareResult(androidx.activity.result.ActivityResult result) {
        toolbarHelper.setTitle(com.valtevel.woworker.utils.AppUtils.createConversationsArea().getName());



        // Only result code 1001 stores the flag and opens the wall, and only when the result
        // carries extras.
        if (result.getResultCode() == 1001) {
            SecurePrefs.putBoolean(this, StringDecoder.decode(1689755939267071294L), true);
            Intent intent = result.getData();
            if(intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    openWallFromExtras(extras);
                }
            }
        }
    }

    private void fetchFirebaseToken() {
        // The token request is asynchronous; the result is handled later on onFirebaseTokenResult.
        if (SecurePrefs.getBoolean(getContext(), StringDecoder.decode(1689755496885439806L))) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onFirebaseTokenResult);
        }
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        // Zero is the Play Services success code. A non-resolvable error finishes the activity; a
        // resolvable one only returns false and shows no dialog.
        if (resultCode != 0) {
            if (!apiAvailability.isUserResolvableError(resultCode)) {
                Logger2.warn(StringDecoder.decode(1689755776058314046L), StringDecoder.decode(1689755720223739198L));
                finish();
            }
            return false;
        }
        return true;
    }

    private void cancelNotifications() {
        ((NotificationManager) getApplicationContext().getSystemService(StringDecoder.decode(1689755449640799550L))).cancelAll();
    }

    @Override
    public void deliverResult(int resultCode, Intent data) {
        // Resets the toolbar title for every delivered result; only code 149 with a non-empty
        // message shows a dialog.
        toolbarHelper.setTitle(com.valtevel.woworker.utils.AppUtils.createConversationsArea().getName());
        if (resultCode == 149 && data != null) {
            String message = data.getStringExtra(StringDecoder.decode(1689754625007078718L));
            if (!TextUtils.isEmpty(message)) {
                DialogUtils.showMessageDialog(this, TranslationManager.get(StringDecoder.decode(1689754560582569278L)), message);
            }
        }
    }

    @Override
    public void openWorkingHoursTimeline(WorkingDayStatus item) {
    }

    @Override
    public void showComplementaryIcon(WorkingDayStatus item) {
    }

    @Override
    public void showDefault() {
        // Both stored values are keyed per user by adding the user id to a fixed prefix; together
        // they form the auto-login request.
        String signCoordinator = SecurePrefs.getString(getContext(), StringDecoder.decode(1689755252072303934L) + session.getId());
        String companySelected = SecurePrefs.getString(getContext(), StringDecoder.decode(1689755209122630974L) + session.getId());
        String bodyAutologin = RequestBodyBuilder.buildOsVersionBodyX0(session.getSessionId(), signCoordinator, companySelected, AppUtils.getVersionCode(getApplicationContext()), AppUtils.getStoredSession(getBaseContext()));
        sendLoginRequest(bodyAutologin);
    }

    @Override
    public void showTimeClockIn(String nextAction, String theme, int clientId) {
        // Clock-in is sent through the same login request path as auto-login, with the action,
        // theme and client id in the body.
        sendLoginRequest(RequestBodyBuilder.buildIntSecondBodyQ2(session.getSessionId(), nextAction, theme, clientId, AppUtils.getVersionCode(getApplicationContext()), AppUtils.getStoredSession(getBaseContext())));
    }

    @Override
    public void showTimeClockOut(String nextAction, String theme, int clientId) {
    }

    public void errorService(HappyException exception) {
        // Passes the failure to the base activity's handleError.
        handleError(exception);
    }

    @Override
    public void switchUser(UserSession session, LogoutReason reason) {

    }

    @Override
    public void failureCall(HappyException exception) {
        errorService(exception);
    }

    @Override
    public void showLogoutConfirm() {
        DialogUtils.showConfirmDialog(this, TranslationManager.get(StringDecoder.decode(1689755389511257406L)), TranslationManager.get(StringDecoder.decode(1689755359446486334L)),
                TranslationManager.get(StringDecoder.decode(1689755312201846078L)), TranslationManager.get(StringDecoder.decode(1689755282137075006L)),
                (dialog, which) -> {
                    // Runs when the dialog's confirm button is pressed. A client config that fails
                    // to parse is logged and treated as null. Whether the config is missing,
                    // unparsable or of login type 2, the confirmation ends in logout().
                    String configJson = appSettings.readValue(MessageFormatter.formatPrefix30(session.getId()));
                    ClientConfig clientConfig = null;
                    try {
                        clientConfig = ResponseParser.parseClientConfig(configJson);
                    } catch (HappyException e) {
                        Logger2.error(StringDecoder.decode(1689754083841199422L), StringDecoder.decode(1689754028006624574L), e);
                    }
                    if (clientConfig != null && clientConfig.getTypeLogin() == 2) {
                        SecurePrefs.getString(MainMessengerActivity.this.getContext(), StringDecoder.decode(1689753980761984318L) + session.getId());
                        logout();
                    } else {
                        logout();
                    }
                });
    }

    private void logout() {
        // true and NORMAL are passed to the session manager, which carries out the logout.
        drawerHelper.logout(true, LogoutReason.NORMAL);
    }

    @Override
    public void replaceFragment(Fragment f) {
        // Calls are ignored while resumed is false or the fragment is null; otherwise the fragment
        // replaces the main content container.
        if (f != null && resumed) {
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(com.ecoveritas.veritaspeople.R.id.contentMain, f);
            transaction.commit();
        }
    }

    /* Action click method for menu */
    @Override
    public void performAction(MenuAction action) {
        // With no area on the action, areaId falls back to a fixed default and the stored area id
        // is left as it was.
        CompanyArea area = action.getCompanyArea();
        areaId = StringDecoder.decode(1689755393806224702L);
        if(area != null) {
            areaId = area.getId();
            // Stores the selected area id per user, then lets the action run with this activity as
            // its view.
            appSettings.putValue(MessageFormatter.formatPrefix9(session.getId()), area.getId());
        }
        action.execute(this);
    }

    @Override
    public ChatDraft getChatDraft() {
        return null;
    }

    @Override
    public void openComplementary() {

    }

    @Override
    public void onProfileLoaded(NotificationsResponse response, String bundleBody, Bundle extras) {
        // Missing extras count as false, so notification changes are then saved but no chat sync
        // starts.
        boolean cacheChat = extras != null ? extras.getBoolean(StringDecoder.decode(1689755050208841022L), false) : false;
        if (response != null) {
            // The previous body is read before the new one is stored. The stored value is always
            // replaced, even when the cache experiment is off.
            String previousResponse = appSettings.readValue(MessageFormatter.formatStringInt(session.getId(), 1));
            appSettings.putValue(MessageFormatter.formatStringInt(session.getId(), 1), bundleBody);
            if (ServerExperiments.getInstace(getContext()).getCacheChat(session.getId())) {
                if (cacheChat) {
                    // Chat sync runs only when the experiment is on for this user, the request was
                    // marked for it, and the body differs from the stored one.
                    if (!bundleBody.equals(previousResponse)) {
                        NotificationsResponse responsePrevious = new NotificationsResponse();
                        try {
                            responsePrevious = ResponseParser.parseNotifications(previousResponse);
                        } catch (HappyException e) {
                            Logger2.error(StringDecoder.decode(1689754994374266174L), StringDecoder.decode(1689754938539691326L), e);
                        }
                        ArrayList<String> cachedAreas = new ArrayList<>();
                        // Collects the area of each unread action-4 or action-5 notification that
                        // is new. Example: a previous unread (id 7, "hi", area a) matched by a new
                        // one with the same values adds nothing; a new one with text "hi2" adds
                        // area a.
                        for (Notification n : response.getUnread()) {
                            if (n.getAction() == 4 || n.getAction() == 5) {
                                boolean canClear = true;
                                if (responsePrevious != null) {
                                    List<Notification> notifications = responsePrevious.getUnread();
                                    for (Notification nP : notifications) {
                                        if (n.getId().equals(nP.getId()) && n.getText().equals(nP.getText()) && n.getAreaId().equals(nP.getAreaId())) {
                                            canClear = false;
                                        }
                                    }
                                }
                                if (canClear) {
                                    cachedAreas.add(n.getAreaId());
                                }
                            }
                        }
                        // Starts a full chat sync, then passes the changed area ids to the sync
                        // manager.
                        ChatSyncManager chatSync = new ChatSyncManager(getContext(), session.getId(), session.getSessionId());
                        chatSync.syncChats();
                        chatSync.addIds(cachedAreas);
                    }
                }
            }
        }
        // Set even when the response is null, so SESSION_REFRESHED does not repeat this load.
        cacheChatLoaded = true;
    }

    @Override
    public void bindUserSwitchIcon() {

    }

    @Override
    public void onIndexedLoaded(WhatsupHomeResponse response, Bundle extras, String body) {
        unreadSynced = true;
        currentChat = response;
        appSettings.putValue(MessageFormatter.whatsupBodyKey(session.getId()), body);
        // Shows the whatsup helper when the user's stored flag is false, when the screen was
        // opened from a notification, or when the request extras ask for it.
        if (!SecurePrefs.getBoolean(this, StringDecoder.decode(1689754740971195710L) + session.getId()) || openedFromNotification
                || extras.getBoolean(StringDecoder.decode(1689754667956751678L))) {
            new WhatsupHelper(this).showIfNeeded(response, this);
        }
    }

    @Override
    public ToolbarView getToolbarView() {
        // Created lazily on first use; onCreate, deliverResult and onShareResult call setTitle on
        // this field and depend on it existing by then.
        if (toolbarHelper == null) {
            toolbarHelper = new ToolbarView(getContext());
        }
        return toolbarHelper;
    }


    @Override
    public void onLoadStarted() {
        // When opened from a notification, no notification load and no login renewal happen at
        // start.
        if (!openedFromNotification) {
            loadNotifications(true);
            // Writes false to a stored flag before the login renewal; onLoggedIn writes true to a
            // stored flag when a login answer arrives.
            SecurePrefs.putBoolean(getApplicationContext(), StringDecoder.decode(1689755166172958014L), false);
            presenter.renewLogin(appSettings);
        }
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onError(HappyException e) {
        // Moves the stored request time back by 3,600,000 ms, one hour; a request at 10,000,000 ms
        // is stored as 6,400,000 ms.
        String newTimestamp = String.valueOf(System.currentTimeMillis() - (60 * 60 * 1000));
        appSettings.putValue(MessageFormatter.formatPrefix36(session.getId()), newTimestamp);
        unreadSynced = true;
    }

    @Override
    public void onLoginError(HappyException e, Bundle bundle) {
        // The progress view is touched only while the activity is still alive.
        if (!isFinishing() && !isDestroyed()) {
            hideBlockingProgress();
        }
        if (e instanceof ConnectionServiceException) {
            // No Internet connection
            SecurePrefs.putBoolean(getApplicationContext(), StringDecoder.decode(1689755088863546686L), true);
            // On a connection failure, a flag is stored and SESSION_REFRESHED is sent, so onResult
            // retries the pending loads before the error reaches handleError.
            ListenerRegistry.dispatch(EventType2.SESSION_REFRESHED, null);
            failureCall(e);

        } else {
            // Any other problem is reported as an authorization failure
            failureCall(new AuthorizationException());
        }
    }

    @Override
    public void onLoggedIn(UserSession newSession, String bundle) {
        // Hides the progress view and stores a flag before the response is checked.
        hideBlockingProgress();
        SecurePrefs.putBoolean(getApplicationContext(), StringDecoder.decode(1689755127518252350L), true);
        if (newSession != null) {
            // handleMaintenance is asked first; the session is applied only when it returns false
            // and the status is 1.
            if (!handleMaintenance(newSession.getConfig().getMode(), newSession.getConfig().getModeMsg())) {
                if (newSession.getStatus() == 1) {
                    // The same body as the last stored one means nothing has changed, so the
                    // session is not restored again. The key read here uses the current session's
                    // id; the write below uses the restored session's id.
                    if(!bundle.equals(appSettings.readValue(MessageFormatter.formatPrefix16(session.getId())))) {
                        // session ok
                        session = UserSession.restoreSession(appSettings, newSession);
                        appSettings.putValue(MessageFormatter.formatPrefix16(session.getId()), bundle);
                        updateDemoBanner();
                        // Creates or fetches the chat manager for the restored session's ids.
                        ChatManager.getInstance(this, session.getSessionId(), session.getId());
                    }
                }
            }
        }
        // Always dispatched, even for a null or unchanged session, so onResult can start any loads
        // that are still pending.
        ListenerRegistry.dispatch(EventType2.SESSION_REFRESHED, null);
    }

    private void checkCleanCache() {
        // The stored value read here is the same token that onCreate uses for login when there is
        // no session; the experiment decides by that value.
        String event2 = appSettings.readValue(MessageFormatter.constantText10());
        if(ServerExperiments.getInstace(getContext()).getCleanCache(event2)){
            RatePrompt ratePrompt = new RatePrompt(this);
            // If a rating can be shown, all settings are cleared, three stored values are reset
            // and the user is sent to a new login task. Otherwise, if a rating is due, confirming
            // the dialog only clears the settings.
            if(ratePrompt.canShowRating()){
                appSettings.clearAll();
                SecurePrefs.putString(this, StringDecoder.decode(1689756557742361918L), StringDecoder.decode(1689756506202754366L));
                SecurePrefs.putString(this, StringDecoder.decode(1689756501907787070L), StringDecoder.decode(1689756450368179518L));
                SecurePrefs.putInt(getContext(), StringDecoder.decode(1689756446073212222L), 0);

                Intent intent = new Intent(this, LoginActivity.class);
                // CLEAR_TOP together with NEW_TASK starts login as the task root; finish() also
                // removes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }else{
                if(ratePrompt.isRatingDue()){
                    DialogUtils.showConfirmDialog(this, TranslationManager.get(StringDecoder.decode(1689756411713473854L)),
                            com.valtevel.woworker.utils.AppUtils.replaceTokens(TranslationManager.get(StringDecoder.decode(1689756377353735486L)), getResources().getString(com.ecoveritas.veritaspeople.R.string.app_name)),
                            TranslationManager.get(StringDecoder.decode(1689756312929226046L)), TranslationManager.get(StringDecoder.decode(1689756261389618494L)), this::onLogoutConfirmed);
                }
            }
        }
    }

    private void onLogoutConfirmed(DialogInterface dialogInterface,int i) {
        // Clears all app settings but leaves this screen open.
        appSettings.clearAll();
    }

    @Override
    public void clearMenuHighlight() {

    }

    @Override
    public ToolbarView.Header getHeaderView() {
        return null;
    }

    @Override
    public String getSelectedAreaId() {
        return areaId;
    }

    @Override
    public WorkingHoursDialogListener getWorkingHoursListener() {
        return null;
    }

    @Override
    public void loginAsPublicUser() {

    }

    @Override
    public boolean onResult(EventType2 event, Bundle extras) {
        // The base class handles the event first. For SESSION_REFRESHED, each load whose flag is
        // still false runs again, and the method returns true.
        boolean success = super.onResult(event, extras);
        if (event == EventType2.SESSION_REFRESHED) {
            if (!cacheChatLoaded) {
                loadNotifications(true);
            }
            if (!unreadSynced) {
                loadMessengerList(false);
            }
            if (!settingsLoaded) {
                fetchFirebaseToken();
            }
            success = true;
        }
        return success;
    }

    @Override
    public void onActionDone(Bundle extras) {
        // Marks the token registration as done and stores the two tokens from the request params
        // for the next comparison in onFirebaseTokenResult.
        settingsLoaded = true;
        appSettings.putValue(MessageFormatter.formatPrefix2(session.getId()), extras.getString(StringDecoder.decode(1689754891295051070L)));
        appSettings.putValue(MessageFormatter.formatPrefix20(session.getId()), extras.getString(StringDecoder.decode(1689754831165508926L)));
        SharedPreferences mSharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Also writes a boolean to the default shared preferences, where the share receiver reads
        // a boolean flag.
        mSharedPreferences.edit().putBoolean(StringDecoder.decode(1689754788215835966L), true).apply();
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
    public void openActivity(Class<?> activityClass, Bundle bundle) {
    }

    @Override
    public androidx.appcompat.app.ActionBar getMainActionBar() {
        return getSupportActionBar();
    }

    @Override
    public boolean isBackEnabled() {
        // The toolbar shows no back arrow on this screen.
        return false;
    }

    @Override
    public void setWorkingHoursResult(WhatsupHomeResponse currentChat) {
        // Shares the field that onIndexedLoaded fills, so the most recent of the two calls wins.
        this.currentChat = currentChat;
    }


    @Override
    public SignInView getSignInView() {
        return null;
    }


    @Override
    public void setGoogleLogin(GoogleLoginPresenter presenter) {

    }

    @Override
    public void onRequestLogin(String companyId, String userId) {
    }

    @Override
    public void onOpenDeepLink(String path, String mediaId, String companyId) {

    }

    @Override
    public void showProfileImage(String imageUrl) {

    }

    @Override
    public AuthView getAuthView() {
        return null;
    }

    @Override
    public View.OnClickListener createClickListener(CompanyArea companyArea) {
        return null;
    }

    @Override
    public void onProfileError(HappyException e) {
    }

    @Override
    public void reloadContent() {

    }

}
