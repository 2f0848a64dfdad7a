/*
 * Base screen for subclasses. It wraps each content view in a frame that also carries a banner
 * strip, keeps itself set as the application's current activity while in front, and turns app
 * events into banners, screens or dialogs. `setContentView(int)` inflates the layout and passes it
 * to `setContentView(View)`. That method builds the wrapper, fills the banner fields later used by
 * `showChatBanner` and `updateDemoBanner`, and checks maintenance mode. `onCreate` prepares the
 * app, session, settings and progress dialog that later calls rely on. `onStart`/`onStop` attach
 * and detach the media observer and `ListenerRegistry`, so event callbacks arrive only in between.
 */
package app.resources;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import app.chat.ChatBannerView;

import app.chat3.ChatMessageSender;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

import dialogs.DialogUtils;

import com.androidquery.AQuery;

import app.listeners.EventType2;
import app.listeners.ListenerRegistry;
import app.listeners.ResultListener;

import app.login.session.AuthNavigator;
import app.login.session.LogoutReason;
import app.login.session.SessionManager;

import app.mediaobserver.MediaObserver;

import app.model2.UserSession;

import app.workinghours2.WorkingHoursDialog;

import strings.StringDecoder;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.GlideHelper;
import app.util.TranslationManager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.Decoration;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.maintenance.MaintenanceActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation.MeetingRoomInvitationDialog;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.exceptions.VersionRequirementException;

public class BaseActivity extends AppCompatActivity
    implements MediaObserver.MediaObserverListener, AuthNavigator, ResultListener {

    /**
     * Static, so it is shared by every instance in the process and never reset. Only the first
     * activity that reaches `startInit` sends a pending chat message.
     */
    private static boolean initStarted;

    /**
     * Built with this activity as both context and listener; `onNewImage` is its callback.
     * `onStart` registers it only when a stored value is non-empty, and `onStop` unregisters it.
     */
    private final MediaObserver syncHelper = new MediaObserver(this, this);
    /**
     * Registered in a field initializer so registration happens before the activity starts, which
     * `registerForActivityResult` requires. This one launcher is shared by `launchIntent` and
     * `launchIntentWithOptions`.
     */
    public final ActivityResultHelper<Intent, ActivityResult> resultLauncher =
        ActivityResultHelper.forActivity(this);
    /**
     * Gates the decorated background in `onResume`; nothing here changes it from true.
     */
    private boolean showBackground = true;

    public WorkingHoursDialog workingHoursDialog;
    public AQuery storage;
    public UserSession session;
    /**
     * The application object cast to `AndroidApplication` in `onCreate`; its current-activity
     * pointer is set and cleared across the lifecycle.
     */
    protected AndroidApplication app;
    /**
     * Created in `onCreate`, so `showBlockingProgress` and `setProgressMessage` must not run
     * before it.
     */
    public ProgressDialog progressDialog;
    /**
     * Set true in `onStart` and `onResume`, and false in `onPause` and `onDestroy`.
     */
    protected boolean resumed;

    public EncryptedKeyValueDb appSettings;
    /**
     * Frame inside the `demo_view` wrapper that receives the subclass's view. It stays null until
     * `setContentView(View)` runs.
     */
    private FrameLayout baseContainer;

    private TextView demoText;
    /**
     * Banner row from the wrapper. Its parent must be a `RelativeLayout`, because chat banners are
     * added to that parent beside it.
     */
    private LinearLayout demoContainer;

    /**
     * Pins a `ChatBannerView` to the top of the `RelativeLayout` that holds the demo banner. The
     * elevation of 5 lifts it above its siblings.
     */
    private void showChatBanner(MsgChat chatMessage) {
        ChatBannerView notif = new ChatBannerView(this);
        RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // `ALIGN_PARENT_TOP` takes effect only because the parent is cast to `RelativeLayout`
        // below.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        notif.getView().setElevation(5f);
        int theme = getActivityTheme();

            // The banner gets 5dp side margins and a 35dp top margin in three cases: the content
            // holds `content_main_left`, or the manifest theme is `ImageViewerTheme` or
            // `AppTheme_NoActionBar`. Otherwise it sits flush at the top.
            if (baseContainer.findViewById(R.id.content_main_left) != null
                || theme == R.style.ImageViewerTheme
                || theme == R.style.AppTheme_NoActionBar) {
                params.setMargins(
                    AppUtils.dpToPx(5), AppUtils.dpToPx(35), AppUtils.dpToPx(5), 0);
            }


        notif.getView().setLayoutParams(params);
        ((RelativeLayout) demoContainer.getParent()).addView(notif.getView());

        notif.show(chatMessage);
    }

    /**
     * Returns the theme resource declared for this activity in the manifest. It returns 0 when no
     * theme is declared or when the lookup fails, and 0 matches neither of the theme checks above.
     */
    private int getActivityTheme() {
        int theme = 0;
        try {
            ActivityInfo info =
                getPackageManager().getActivityInfo(getComponentName(), 0);
            theme = info.theme;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return theme;
    }

    private void showChatNotification(MsgChat message) {
        // `demoContainer` is null until `setContentView(View)` runs, so a chat message that
        // arrives earlier is dropped without a banner.
        if (demoContainer != null) {
            showChatBanner(message);
        }
    }

    /**
     * The flag is static, so after the first call no later instance sends anything.
     * `ChatMessageSender` needs `session`, which `onCreate` assigns before calling this.
     */
    private synchronized void startInit() {
        if (initStarted) return;
        initStarted = true;

        ChatMessageSender sender = new ChatMessageSender(this, session);
        sender.sendNextPending();
    }

    private void clearCurrentApp() {
        // Clears the pointer only if it still refers to this activity. This keeps an older screen
        // that pauses or is destroyed after a newer one became current from wiping out the newer
        // pointer.
        if (this.equals(app.getCurrentActivity())) {
            app.setCurrentActivity(null);
        }
    }

    /**
     * Finds the empty view among the direct children of the given parent
     *
     * @param parent the parent view that contains the empty view.
     * @return found empty view. Null if not found.
     */
    public EmptyView findEmptyView(ViewGroup parent) {
        // Scans only direct children and returns the first `EmptyView`; deeper descendants are not
        // found.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof EmptyView) {
                return (EmptyView) view;
            }
        }
        return null;
    }

    public void hideBlockingProgress() {
        // Dismissing a dialog whose window is finishing or destroyed can fail, so those states are
        // skipped.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    public void hideSoftKeyboard() {
        // Needs a focused view for the window token. When nothing has focus, only the soft-input
        // mode below is applied.
        if (getCurrentFocus() != null) {
            // The service name is decoded at runtime, and the result is cast to
            // `InputMethodManager`.
            InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode(1689722928148434238L));
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        // Keeps the keyboard hidden when the window regains focus later, not just for this one
        // call.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void goToLogin() {
        // Delegates to `SessionManager.onAuthorizationError`; `navigateToLogin` in this class does
        // nothing.
        SessionManager sessionManager = new SessionManager(this);
        sessionManager.onAuthorizationError();
    }

    public void openPlayStore() {
        AndroidApplication.counter = 1;
        String packageName = this.getPackageName();
        // Starts an intent built from one decoded action and a decoded URI prefix plus this
        // package name. If no app can handle it, `ActivityNotFoundException` triggers a second
        // decoded action and prefix.
        try {
            startActivity(
                new Intent(StringDecoder.decode(1689722825069219134L),
                    Uri.parse(StringDecoder.decode(1689722709105102142L) + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(
                new Intent(
                    StringDecoder.decode(1689722618910788926L),
                    Uri.parse(StringDecoder.decode(1689722502946671934L) + packageName)));
        }
    }

    public void removeEmptyView(ViewGroup parent) {
        // No-op when the parent has no direct `EmptyView` child; otherwise only the first one is
        // removed.
        View emptyView = findEmptyView(parent);
        if (emptyView != null) {
            parent.removeView(emptyView);
        }
    }

    public void setTitleWithBackArrow(String title) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(title);
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            // Tints the back arrow with `AppUtils.colorPrimary` from the utils package before it
            // becomes the up indicator.
            upArrow.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(upArrow);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Unlike setTitleWithBackArrow, this tints the back arrow white and colours both the action bar and
     * the status bar with the given colour resource.
     */
    public void setStyledToolbarTitle(String title, int customColor) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The title is placed between two decoded strings and parsed as HTML.
            ab.setTitle(Html.fromHtml(StringDecoder.decode(1689723087062224190L) + title
                + StringDecoder.decode(1689722988277976382L)));
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(upArrow);
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            try {
                // Masking with `0xFFFFFF` drops the alpha byte before formatting. For example,
                // `0x80FF0000` becomes `0xFF0000` (16711680). The formatted text is parsed back
                // into an opaque color for the action bar.
                String color = String.format(StringDecoder.decode(1689722953918238014L),
                    (0xFFFFFF & ContextCompat.getColor(this, customColor)));
                ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
                setStatusBarColor(getResources().getColor(customColor));
            } catch (Resources.NotFoundException e) {
                ab.setBackgroundDrawable(new ColorDrawable(customColor));
                setStatusBarColor(customColor);
            }

        }
    }

    public void showBlockingProgress() {
        // The checks and `setCancelable(false)` run at call time, but `show()` is posted. With a
        // delay of 0 it runs after the current message on this thread's looper, so the caller must
        // be on a looper thread.
        if (!progressDialog.isShowing() && !isFinishing() && !isDestroyed()) {

            progressDialog.setCancelable(false);
            new Handler().postDelayed(
                new Runnable() {
                    @Override public void run() {
                        showProgressDialog();
                    }
                },
                0);
        }
    }

    public void setStatusBarColor(int customColor) {
        // 0 means "no color" here and is replaced with `colorAccent`, so a fully transparent color
        // cannot be set through this method.
        if (customColor == 0) {
            customColor = getResources().getColor(R.color.colorAccent);
        }

        Window window = getWindow();
        // `setStatusBarColor` only takes effect when the window draws the system bar backgrounds,
        // so the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(customColor);
    }

    public void resetStatusBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Writes 0 directly, bypassing the `colorAccent` substitution in `setStatusBarColor`.
        window.setStatusBarColor(0);
    }

    /**
     * `ListenerRegistry` callback, active only between `onStart` and `onStop`. It returns true
     * only when a chat banner was scheduled. A meeting invitation starts its screen but still
     * returns false.
     */
    @Override
    public boolean onResult(EventType2 eventType, Bundle data) {
        boolean notified = false;
        if (eventType == EventType2.CHAT_MESSAGE) {
            // Show a banner for messages from other users unless one is already showing
            if (data != null && !ChatBannerView.isShowing()) {
                // Reads the message from the bundle under a decoded key; a missing entry gives
                // null, which is skipped.
                MsgChat message = (MsgChat) data.getSerializable(StringDecoder.decode(1689721875881446718L));
                // Messages whose sender id equals the session's own id produce no banner.
                if (message != null && !message.getUser().getId().equals(session.getId())) {
                    // `runOnUiThread` runs at once on the UI thread and posts otherwise, because
                    // the banner touches views.
                    runOnUiThread(() -> showChatNotification(message));
                    notified = true;
                }
            }
        } else if (eventType == EventType2.MEETING_INVITATION) {
            if (data != null) {
                Intent intent = new Intent(this, MeetingRoomInvitationDialog.class);
                // The whole event bundle is passed on as extras, so `MeetingRoomInvitationDialog`
                // reads the same keys the event carried.
                intent.putExtras(data);
                startActivity(intent);
            }
        }
        return notified;
    }

    @Override
    public void onNewImage(String filename) {
        // `MediaObserver` callback. A dialog cannot be shown on a finishing or destroyed activity,
        // so the event is ignored then.
        if(!isFinishing() && !isDestroyed()) {
            DialogUtils.showConfirmDialog(this,
                TranslationManager.getTranslation(StringDecoder.decode(1689722176529157438L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689722103514713406L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689722039090203966L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689721944600923454L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(BaseActivity.this, AddTicketActivity.class);
                        // The new-ticket screen receives one extra formed from a decoded prefix
                        // plus the file name, and an int extra of 6 under another decoded key.
                        intent.putExtra(StringDecoder.decode(1689465522168450366L),
                            StringDecoder.decode(1689465504988581182L) + filename);
                        intent.putExtra(StringDecoder.decode(1689465431974137150L), 6);
                        startActivity(intent);
                    }
                }
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the application class is `AndroidApplication`; any other class fails this cast.
        app = (AndroidApplication) this.getApplicationContext();
        // Set before anything else, so the rest of the app sees this screen as current from
        // creation on.
        app.setCurrentActivity(this);
        progressDialog = new ProgressDialog(this);
        AppUtils.tintProgressDialog(this, progressDialog);

        // Takes the preferences store held by the application; `onStart` reads from it.
        appSettings = ((AndroidApplication) getApplication()).preferences;
        storage = new AQuery(getApplicationContext());
        session = UserSession.getInstance(getApplicationContext());
        NotificationManager notifManager =
            (NotificationManager) getSystemService(StringDecoder.decode(1689723495084117310L));
        // Clears every notification the app has posted each time any subclass is created.
        notifManager.cancelAll();
        // Applies `colorTertiary` from the utils package; a value of 0 would fall back to
        // `colorAccent` inside `setStatusBarColor`.
        setStatusBarColor(com.valtevel.woworker.utils.AppUtils.colorTertiary);
        // Runs last because `ChatMessageSender` needs the `session` assigned above.
        startInit();
    }

    @Override
    protected void onDestroy() {
        // Drops the current-activity pointer before teardown, only if it still points here.
        clearCurrentApp();
        super.onDestroy();
        hideBlockingProgress();
        resumed = false;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Makes the action bar's up button behave like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        clearCurrentApp();
        super.onPause();
        resumed = false;
    }

    @Override public void onResume() {
        super.onResume();
        // Reclaims the current-activity pointer on each resume, which undoes the clearing done in
        // `onPause`.
        app.setCurrentActivity(this);
        resumed = true;

        // Decoration applies only to classes whose package name lacks a decoded fragment, and only
        // while `showBackground` is true.
        if (!getClass().getPackage().getName().contains(StringDecoder.decode(1689722872313859390L)) && showBackground) {

            // `getRootView` of the content view returns the window's topmost view, so the
            // decoration covers the whole window.
            final View rootView = findViewById(android.R.id.content).getRootView();
            final Drawable currentBg = rootView.getBackground();

            final ColorDrawable colorBg = (currentBg instanceof ColorDrawable) ?
                (ColorDrawable) currentBg : null;

            // Goes on only when the window background is exactly the plain `layout_background`
            // color. A screen with any other background keeps it.
            if (colorBg == null || colorBg.getColor() != getResources().
                getColor(R.color.layout_background)) return;

            // Use custom decoration.
            final Decoration decoration = session.getConfig()
                .getDecoration();

            // With no decoration in the session config, the plain background stays. Otherwise a
            // load is issued on every resume.
            if (decoration != null) {

                GlideHelper.getAppRequestManager(getApplicationContext())
                    .load(decoration.getBackgroundApp())
                    .dontAnimate()
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // `DST_OVER` paints `layout_background` behind the image's existing
                            // pixels, so its transparent areas show the default color.
                            resource.setColorFilter(getResources().
                                getColor(R.color.layout_background), PorterDuff.Mode.DST_OVER);
                            rootView.setBackground(resource);
                        }

                        @Override public void onLoadCleared(Drawable placeholder) {
                        }
                    });
            }
        }
    }

    @Override protected void onStart() {
        super.onStart();
        // `resumed` already becomes true at `onStart`, before `onResume`.
        resumed = true;

        // The media observer is registered only when the value stored under `constantText10()` is
        // non-empty.
        String apiToken = appSettings.readValue(MessageFormatter.constantText10());
        if (!TextUtils.isEmpty(apiToken)) {
            syncHelper.register();
        }
        // Registration is unconditional, so `onResult` can fire whenever the activity is started.
        ListenerRegistry.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both registrations made in `onStart` are undone here, which stops events to stopped
        // screens.
        syncHelper.unregister();
        ListenerRegistry.unregister(this);
    }

    @Override public void setContentView(int layoutResID) {
        LayoutInflater mInflater =
            (LayoutInflater) getSystemService(StringDecoder.decode(1689723439249542462L));

        // Inflating with a null parent drops the root's XML layout params. The view is then passed
        // to `setContentView(View)` so it gets wrapped like any other view.
        View mContentView = mInflater.inflate(layoutResID, null);
        setContentView(mContentView);
    }

    /**
     * Handles the given error by showing the matching feedback to the user.
     *
     * @param happyError The HappyException with the error info.
     */
    public void handleError(HappyException happyError) {

        // A null error is ignored. Exception types not listed below fall through with no feedback.
        if (happyError == null) return;

        // The first matching `instanceof` branch wins, so this order matters if these exception
        // types extend one another.
        if (happyError instanceof VersionRequirementException) {
            // It just move the user to the Play Store to let him/her
            // update the app to the current version.
            openPlayStore();

        } else if (happyError instanceof ServiceBadResponseException) {

            if (!isFinishing() && !isDestroyed()) {

                // Closes any blocking progress first, so the error dialog is not left behind a
                // spinner.
                hideBlockingProgress();

                // Code 0 shows only the message. Otherwise the code is appended between two
                // decoded strings, so code 500 reads as the message, the first string, "500", then
                // the second string.
                if(happyError.getCode() == 0) {
                    DialogUtils.showMessageDialog(this,
                        TranslationManager.getTranslation(StringDecoder.decode(1689722301083209022L)),
                        happyError.getMessage());
                } else {
                    String error = TranslationManager.getTranslation(StringDecoder.decode(1689722275313405246L)),
                        text = happyError.getMessage() + StringDecoder.decode(1689722249543601470L)
                            + happyError.getCode() + StringDecoder.decode(1689722210888895806L);
                    DialogUtils.showMessageDialog(this, error, text);
                }

            }

        } else if (happyError instanceof AuthorizationException) {
            // Runs even while the activity is finishing, unlike the dialog branches.
            goToLogin();

        } else if (happyError instanceof ConnectionServiceException) {

            if (!isFinishing() && !isDestroyed()) {

                hideBlockingProgress();

                DialogUtils.showMessageDialog(this,
                    TranslationManager.getTranslation(StringDecoder.decode(1689722202298961214L)),
                    happyError.getMessage());
            }
        }
    }

    /**
     * Updates the demo banner
     */
    public void updateDemoBanner() {
        // Starts from a decoded default, which the expiration text replaces when a date is set.
        String banner = StringDecoder.decode(1689723301810588990L);

        final UserSession session = this.session;
        // `session` and its company must be non-null here; `setContentView(View)` calls this only
        // when `session` is non-null.
        final String expirationDate = session.getCompany().getExpirationDate();
        if(!TextUtils.isEmpty(expirationDate)) {
            // Reformats the expiration date from one decoded pattern to another.
            final String expStr = DateUtils.reformatDate(expirationDate,
                StringDecoder.decode(1689723297515621694L), StringDecoder.decode(1689723250270981438L));
            final String validUntil = TranslationManager.
                getTranslation(StringDecoder.decode(1689723203026341182L));
            // Inserts the reformatted date into the translated template's tokens.
            banner = com.valtevel.woworker.utils.AppUtils.replaceTokens(validUntil, expStr);
        }

        // Append the mode message when the account mode is 1.
        if(session.getConfig().getMode() == 1) {
            // Each later part is added with one decoded prefix when the banner is still empty, and
            // a different decoded joiner when it is not.
            banner = (TextUtils.isEmpty(banner) ? StringDecoder.decode(1689723164371635518L)
                : banner + StringDecoder.decode(1689723160076668222L))
                + session.getConfig().getModeMsg();
        }

        // Quarantine text is added only when the flag is 1 and the message is non-empty.
        if(session.getConfig().getQuarantined() == 1 &&
            !TextUtils.isEmpty(session.getConfig().getQuarantineMsg())) {
            banner = (TextUtils.isEmpty(banner) ? StringDecoder.decode(1689723142896799038L)
                : banner + StringDecoder.decode(1689723138601831742L))
                + session.getConfig().getQuarantineMsg();
        }

        if (!TextUtils.isEmpty(banner)) {
            // Needs `demoText`, so this method may only run after `setContentView(View)` has
            // assigned the banner views.
            demoText.setText(banner);
            // Selection is what lets a `TextView` with marquee ellipsizing scroll its text.
            demoText.setSelected(true);
            demoContainer.setVisibility(View.VISIBLE);

        } else {
            demoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the maintenance mode of the account.
     *
     * @param mode Access mode
     * @param message Message to show in maintenance view
     * @return true if the maintenance activity was started.
     */
    public boolean handleMaintenance(int mode, String message) {
        boolean isCurrentActivity = false;

        if (2 == mode) {
            isCurrentActivity = true;
            // Static flag shared by all activities, so any screen's later call can detect and
            // leave maintenance.
            MaintenanceActivity.setMaintenanceMode(true);

            Intent intent = new Intent(this, MaintenanceActivity.class);
            Bundle bundle = new Bundle();
            // The message travels under a decoded key that `MaintenanceActivity` reads.
            bundle.putString(StringDecoder.decode(1689723121421962558L), message);
            intent.putExtras(bundle);
            startActivity(intent);

        }

        // Leave the maintenance mode when the account is no longer in it.
        if (MaintenanceActivity.getMaintenanceMode() &&
            2 != mode) {
            MaintenanceActivity.setMaintenanceMode(false);

            Intent intent = new Intent(this, MainLeftActivity.class);

            // `CLEAR_TASK` with `NEW_TASK` removes every activity in the task before starting the
            // main screen, so no maintenance screen stays on the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }

        // True only when maintenance was entered in this call; leaving maintenance returns false.
        return isCurrentActivity;
    }

    @Override
    public void setContentView(View view) {
        LayoutInflater mInflater =
            (LayoutInflater) getSystemService(StringDecoder.decode(1689723370530065726L));

        // Wraps every content view in `demo_view`, which supplies the base frame and the banner
        // row.
        View demoView = mInflater.inflate(R.layout.demo_view, null);

        this.baseContainer =
            demoView.findViewById(R.id.base_container);

        this.demoContainer =
            demoView.findViewById(R.id.containerDemo);

        this.demoText = demoView.findViewById(R.id.textDemo);
        // The subclass view goes inside `baseContainer`. Because the wrapper becomes the content,
        // `findViewById` still reaches the subclass's views.
        this.baseContainer.addView(view);

        // The banner views must be assigned above first, because `updateDemoBanner` writes to
        // them.
        if(shouldShowDemoBanner()) {

            updateDemoBanner();
            // This runs on every content set, so each new screen rechecks maintenance mode, and
            // may start another activity or finish itself before the wrapper is attached.
            handleMaintenance(
                session.getConfig().getMode(),
                session.getConfig().getModeMsg()
            );
        }

        // The framework receives the wrapper, not the view passed in.
        super.setContentView(demoView);
    }

    private void showProgressDialog() {
        // Target of the runnable posted by `showBlockingProgress`.
        progressDialog.show();
    }

    /**
     * This method is a helper to tell if the demo banner should be shown.
     *
     * @return True in case it is, False otherwise.
     */
    private boolean shouldShowDemoBanner() {
        // Skipped when there is no session, and for `SplashActivity` and its subclasses.
        return session != null && !(this instanceof SplashActivity);
    }

    @Override public void onNoPermission() {
    }

    public boolean isAlive() {
        // Same liveness test the dialog methods use before touching windows.
        return !isFinishing() && !isDestroyed();
    }

    @Override public void navigateToLogin() {
    }

    @Override public void navigateToMain(UserSession user, LogoutReason reason) {
    }

    public void setProgressMessage(String message) {
        // Requires `onCreate` to have created the dialog.
        progressDialog.setMessage(message);
    }

    /**
     * Launches the given Intent with the intention to receive a result.
     * Handles callback to alleviate boilerplate
     *
     * @param intent   Intent to launch and receive the result from
     * @param callback Callback to handle the result obtained
     */
    public void launchIntent(@NonNull Intent intent,
        @NonNull ActivityResultHelper.ResultCallback<ActivityResult> callback) {
        // The callback replaces the one stored in the shared launcher. If launches overlap, every
        // result goes to the latest callback.
        resultLauncher.launch(intent, callback);
    }

    /**
     * Launches the given Intent with the intention to receive a result.
     * Handles callback to alleviate boilerplate
     *
     * @param intent   Intent to launch and receive the result from
     * @param callback Callback to handle the result obtained
     * @param options  Additional options to expose as an
     *                 {@link ActivityOptionsCompat}
     */
    public void launchIntentWithOptions(@NonNull Intent intent,
        @NonNull ActivityResultHelper.ResultCallback<ActivityResult> callback,
        ActivityOptionsCompat options) {
        // Same callback replacement as `launchIntent`; the options are passed through to the
        // launcher.
        resultLauncher.launchWithOptions(intent, callback, options);
    }

    public void showAlert(String title, String message) {
        DialogUtils.showMessageDialog(this, title, message);
    }

    public android.app.Activity getActivity() {
        return this;
    }
}
