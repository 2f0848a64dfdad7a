/*
 * Drives the home side menu: addMenu builds sections from the session's config and keeps the
 * profile, working-hours and alerts cells so later calls can update them. The bind methods and
 * setAlertsCount act only once addMenu has created their cell, since each checks its view for
 * null. Cell clicks reach onCellClick through createClickListener and run the MenuAction stored in
 * the cell's tag through the MenuView. Switching or adding users goes through dialogs,
 * LoginActivity and HomeView.switchUser, and renewLogin reads the stored client config to pick the
 * login screen HomeView shows.
 */
package home.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.model2.UserSession;
import app.model2.WorkingDayStatus;

import app.auth.AuthPresenter;
import app.prefs.SecurePrefs;
import app.util.DateUtils;
import app.util.Logger2;
import app.util.ResponseParser;
import app.util.TranslationManager;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.resources.BaseActivity;
import app.login.session.LogoutReason;
import app.login.session.ResultCodeListener;
import app.workinghours2.WorkingHoursChecker;
import app.workinghours2.WorkingHoursDialogListener;

import login2.GoogleLoginPresenter;

import co.ElapsedTimer;

import drawer.action.ExternalContentAction;
import drawer.action.HomeAction;
import drawer.action.MenuAction;
import drawer.action.MenuView;
import drawer.action.NotificationsAction;
import drawer.action.ProfileAction;
import drawer.action.ScheduleAction;

import sidemenu.MenuBuilder;

import strings.StringDecoder;

import dialogs.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class HomeMenuPresenter {

    protected HomeView fragment;
    protected MenuView navigator;
    protected UserSession session;

    protected View alertsView;
    protected View workingHoursView;
    protected View profileView;

    private static final String TAG = StringDecoder.decode(1689695852674600254L);
    /**
     * Loaded once in the constructor and reused for every start; INFINITE repeat keeps it running
     * until stopAlertAnimation cancels it.
     */
    private final Animation pendulumAnimation;
    /**
     * Set only by setAlertsCount, and gates startAlertAnimation.
     */
    private boolean alertsUnread = false;

    public HomeMenuPresenter(HomeView fragment, UserSession session, MenuView navigator) {
        this.fragment = fragment;
        this.session = session;
        this.navigator = navigator;

        // The animation is loaded from fragment.getActivity(), so the activity must already exist
        // when the presenter is built.
        this.pendulumAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.pendulum);
        this.pendulumAnimation.setRepeatCount(Animation.INFINITE);
    }

    private void onCellClick(View view) {
        // The old highlight is cleared before the new cell is coloured, so only one cell stays
        // highlighted.
        navigator.clearMenuHighlight();

        view.setBackgroundColor(AppUtils.colorSecondary);

        Object tag = view.getTag();
        // Cells without a MenuAction tag still clear the old highlight and get the new one, but no
        // action runs.
        if (!(tag instanceof MenuAction)) {
            return;
        }

        MenuAction menuAction = (MenuAction) tag;
        navigator.performAction(menuAction);
    }

    private void onUserSelected(Object selected, AlertDialog dialog) {
        // A null selection stands for adding a new user and opens login; anything else must be a
        // UserSession or the cast throws.
        if (selected == null) {
            openLogin();
        } else {
            UserSession session = (UserSession) selected;
            fragment.switchUser(session, LogoutReason.NORMAL);
        }
    }

    private void openLogin() {
        // The activity must be a BaseActivity for the launch; the login result comes back through
        // onLoginResult.
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        intent.putExtra(StringDecoder.decode(1689696144732376382L), true);

        ((BaseActivity) fragment.getActivity())
            .launchIntent(intent, result -> onLoginResult(result));
    }


    private void onLoginResult(ActivityResult result) {
        // The result code is passed on only when the activity implements ResultCodeListener;
        // otherwise it is dropped.
        if (fragment.getActivity() instanceof ResultCodeListener) {
            ((ResultCodeListener) fragment.getActivity())
                .onResultCode(result.getResultCode());
        }
    }

    public void bindUserSwitchIcon(ArrayList<UserSession> sessions, final String title) {
        // Does nothing until addMenu has added the profile cell.
        if (this.profileView != null) {
            ImageView changeButton = (ImageView) this.profileView.findViewById(R.id.add_user);

            // Restriction 1 hides the button, but its icon and click listener are still set below.
            if (session.getRestriction() == 1) {
                changeButton.setVisibility(View.GONE);
            } else {
                changeButton.setVisibility(View.VISIBLE);
            }

            changeButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            // With more than one session the button opens the user picker; with one or none it
            // shows the add-user icon and asks for confirmation before opening login.
            if (sessions.size() > 1) {
                changeButton.setImageDrawable(ResourcesCompat.getDrawable(fragment.getActivity().getResources(), R.drawable.menucell_icon_change_user, null));
                changeButton.setOnClickListener(view -> showUserPicker(sessions, title, view));
            } else {
                changeButton.setImageDrawable(ResourcesCompat.getDrawable(fragment.getActivity().getResources(), R.drawable.menucell_icon_add_user, null));
                changeButton.setOnClickListener(view -> confirmLogout(view));
            }
        }
    }

    public void openTimeline(WorkingDayStatus whStatus, WorkingHoursDialogListener whdListener) {
        // A null status shows no dialog.
        if (whStatus != null) {
            new WorkingHoursChecker(fragment.getActivity(), session, whStatus, whdListener).checkAndShowDialog();
        }
    }

    private void onComplementaryClick(View view) {
        fragment.openComplementary();
    }

    public void startAlertAnimation() {
        if (this.alertsUnread) {
            // Reached only after setAlertsCount has marked unread alerts, which needs alertsView,
            // so the lookup has a cell to search.
            ImageView alertsIcon = (ImageView) this.alertsView.findViewById(com.ecoveritas.veritaspeople.R.id.icon);
            alertsIcon.startAnimation(pendulumAnimation);
        }
    }

    public View getProfileView() {
        return this.profileView;
    }

    protected boolean addMenuHeader(MenuBuilder menu, boolean headerAdded) {
        // headerAdded is carried across calls in one addMenu pass so the separator goes in only
        // before the first section shown. Example: with profile and working hours both enabled,
        // the profile call adds the separator and returns true, and the working-hours call adds
        // none.
        if (!headerAdded) {
            menu.addSeparator();
            headerAdded = true;
        }
        return headerAdded;
    }

    public void stopAlertAnimation() {
        if (this.pendulumAnimation != null) {
            this.pendulumAnimation.cancel();
        }
    }

    public void onBuildMenu(MenuBuilder menu) {
    }

    public void bindComplementaryIcon(WorkingDayStatus status) {
        if (this.workingHoursView != null) {
            ImageView auxicon = (ImageView) this.workingHoursView.findViewById(R.id.complementary_icon);
            TextViewCF subtitle = (TextViewCF) this.workingHoursView.findViewById(R.id.subtitle);
            TextView alertsCount = (TextView) this.workingHoursView.findViewById(R.id.count_notification);

            // The badge in the working-hours cell is always hidden.
            alertsCount.setVisibility(View.GONE);

            // A null status leaves the icon and subtitle as they were.
            if (status != null) {
                // The icon shows when working is available or when the config type is 1.
                if (status.isWorkingAvailable() || status.getConfig().getType() == 1) {
                    auxicon.setVisibility(View.VISIBLE);
                    auxicon.setOnClickListener(view -> onComplementaryClick(view));

                    String timerLabel = StringDecoder.decode(1689696093192768830L);
                    Drawable icon = null;

                    // An interval with no check-out date counts as open: the out icon appears and,
                    // unless the config hides the current status, the label becomes the elapsed
                    // time since check-in, a decoded separator, and a translated template with the
                    // check-in date put in. Otherwise the in icon is used and the label keeps its
                    // decoded default.
                    if (status.getInterval() != null && TextUtils.isEmpty(status.getInterval().getDateOut())) {
                        icon = fragment.getActivity().getResources().getDrawable(R.drawable.menu_icon_wh_out);

                        if (!status.getConfig().isHideCurrentStatus()) {
                            timerLabel = AppUtils.formatDuration(status.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime()));
                            timerLabel += StringDecoder.decode(1689696088897801534L);
                            timerLabel += AppUtils.replaceTokens(
                                TranslationManager.getTranslation(StringDecoder.decode(1689696080307866942L)),
                                DateUtils.formatDateString(status.getInterval().getDateIn(), StringDecoder.decode(1689696054538063166L)));
                        }
                    } else {
                        icon = fragment.getActivity().getResources().getDrawable(R.drawable.menu_icon_wh_in);
                    }

                    auxicon.setImageDrawable(icon);

                    // An empty label hides the subtitle instead of showing blank text.
                    if (TextUtils.isEmpty(timerLabel)) {
                        subtitle.setVisibility(View.GONE);
                    } else {
                        subtitle.setText(timerLabel);
                        subtitle.setTextColor(Color.WHITE);
                        subtitle.setVisibility(View.VISIBLE);
                    }
                    // The shared ElapsedTimer gets the subtitle and status; clearCache stops it.
                    ElapsedTimer.getInstance().startTimer(fragment, subtitle, status);
                } else {
                    auxicon.setVisibility(View.GONE);
                    subtitle.setVisibility(View.GONE);
                }
            }
        }
    }

    public View.OnClickListener createClickListener() {
        return view -> onCellClick(view);
    }


    public void addMenu(MenuBuilder menu) {
        Config config = this.session.getConfig();
        // Without a config no items are added, not even logout.
        if (config != null) {
            boolean sectionAdded = false;
            if (config.isProfileActiveTabInMenu()) {
                sectionAdded = addMenuHeader(menu, sectionAdded);
                this.profileView = menu.addProfileItem(session.getImage(),
                    TranslationManager.getTranslation(StringDecoder.decode(1689696690193222974L)),
                    new ProfileAction(this.session));
                // Called right after profileView is set, so HomeView's bindUserSwitchIcon runs
                // once the profile cell exists.
                fragment.bindUserSwitchIcon();
            }

            if (config.isWorkingHoursEnabled()) {
                sectionAdded = addMenuHeader(menu, sectionAdded);
                this.workingHoursView = menu.addItem(R.drawable.menu_icon_wh,
                    TranslationManager.getTranslation(StringDecoder.decode(1689696642948582718L)),
                    new ScheduleAction());
            }

            if (this.session.hasExternalContent()) {
                sectionAdded = addMenuHeader(menu, sectionAdded);

                // Sorts the company's own list in place, highest priority first, so later reads of
                // it see the new order; only items with scroll 0 get a menu entry.
                Collections.sort(this.session.getCompany().getExternalContent(), (o1, o2) -> compareByPriority(o1, o2));
                List<ExternalContent> externals = this.session.getCompany().getExternalContent();
                for (ExternalContent content : externals) {
                    if (content.getScroll() == 0)
                        menu.addExternalItem(content.getIcon(), content.getName(), new ExternalContentAction(content), content.getScroll());
                }
            }

            // Alerts need both the config flag and restriction 0.
            if (config.isAlertsEnabled() && this.session.getRestriction() == 0) {
                sectionAdded = addMenuHeader(menu, sectionAdded);
                this.alertsView = menu.addItem(R.drawable.wow_icon_alerts_read,
                    TranslationManager.getTranslation(StringDecoder.decode(1689696565639171390L)),
                    new NotificationsAction(this.session));
            }

            // This separator and the logout item are added whenever a config exists, even if no
            // section above was shown.
            menu.addSeparator();

            menu.addItem(R.drawable.tab_icon_logout,
                TranslationManager.getTranslation(StringDecoder.decode(1689696505509629246L)),
                new HomeAction());
        }
    }

    public void renewLogin(EncryptedKeyValueDb datasource) {
        // The stored client config is read under a key built from the session id; a parse failure
        // is logged and leaves baseModel null, which falls through to showDefault.
        String baseModelMarshall = datasource.readValue(MessageFormatter.formatPrefix30(session.getId()));
        ClientConfig baseModel = null;
        try {
            baseModel = ResponseParser.parseClientConfig(baseModelMarshall);
        } catch (HappyException e) {
            Logger2.error(StringDecoder.decode(1689696484034792766L), StringDecoder.decode(1689696415315316030L), e);
        }

        String workingHoursrestriction = datasource.readValue(MessageFormatter.formatPrefix28(session.getId()));

        // Branches are tried in order, so a public user with the default id wins over any login
        // type. Type 2 builds an AuthPresenter without keeping it, type 5 hands a Google presenter
        // to the fragment, type 3 shows clock-out with the stored last check-in and check-out, and
        // type 4 shows clock-in only when the stored working-hours restriction reads as true.
        // Example: type 4 with that restriction not true goes to showDefault.
        if (baseModel != null && baseModel.getPublicUser() == 1 && this.session.hasDefaultId()) {
            fragment.loginAsPublicUser();
        } else if (baseModel != null && baseModel.getTypeLogin() == 2) { // Auth
            new AuthPresenter(fragment.getAuthView(),
                this.session,
                baseModel.getClientApi(),
                StringDecoder.decode(1689696368070675774L));
        } else if (baseModel != null && baseModel.getTypeLogin() == 5) { // google
            GoogleLoginPresenter googleLoginPresenter = new GoogleLoginPresenter(fragment.getSignInView(),
                baseModel.getClientApi(),
                StringDecoder.decode(1689696342300871998L));
            fragment.setGoogleLogin(googleLoginPresenter);
        } else if (baseModel != null && baseModel.getTypeLogin() == 3) {
            // The SecurePrefs keys are a decoded prefix followed by the session id, so each user
            // has separate last times.
            String lastCheckIn = SecurePrefs.getString(fragment.getActivity(), StringDecoder.decode(1689696316531068222L) + session.getId());
            String lastCheckOut = SecurePrefs.getString(fragment.getActivity(), StringDecoder.decode(1689696273581395262L) + session.getId());

            fragment.showTimeClockOut(lastCheckIn, lastCheckOut, baseModel.getClientId());

        } else if (baseModel != null && baseModel.getTypeLogin() == 4 && AppUtils.parseBooleanSafe(workingHoursrestriction)) {
            String lastCheckIn = SecurePrefs.getString(fragment.getActivity(), StringDecoder.decode(1689696230631722302L) + session.getId());
            String lastCheckOut = SecurePrefs.getString(fragment.getActivity(), StringDecoder.decode(1689696187682049342L) + session.getId());

            fragment.showTimeClockIn(lastCheckIn, lastCheckOut, baseModel.getClientId());
        } else {
            fragment.showDefault();
        }
    }

    public void setAlertsCount(boolean alerts, int count) {
        // Does nothing until addMenu has added the alerts cell.
        if (this.alertsView != null) {
            TextView alertsCount = (TextView) this.alertsView.findViewById(R.id.count_notification);
            ImageView alertsIcon = (ImageView) this.alertsView.findViewById(com.ecoveritas.veritaspeople.R.id.icon);
            Drawable icon = null;

            // The count shows whenever alerts is true, so a count of 0 displays as "0"; the unread
            // flag set in each branch decides whether startAlertAnimation runs.
            if (alerts) {
                alertsCount.setText(String.valueOf(count));
                alertsCount.setVisibility(View.VISIBLE);
                icon = fragment.getActivity().getResources().getDrawable(R.drawable.wow_icon_alerts_unread);
                this.alertsUnread = true;
            } else {
                alertsCount.setVisibility(View.GONE);
                icon = fragment.getActivity().getResources().getDrawable(R.drawable.wow_icon_alerts_read);
                this.alertsUnread = false;
            }

            alertsIcon.setImageDrawable(icon);
            alertsIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
    }


    private static int compareByPriority(ExternalContent c1, ExternalContent c2) {
        // Arguments are compared in reverse to sort by descending priority. Example: priorities 1,
        // 5, 3 sort to 5, 3, 1; Integer.compareTo avoids the overflow a subtraction could hit.
        return Integer.valueOf(c2.getPriority()).compareTo(Integer.valueOf(c1.getPriority()));
    }

    /**
     * Open a dialog showing all "logged in" users
     *
     * @param userList Users to show in the dialog
     * @param title    Title of the dialog
     * @param view     Reference to a view representing a visual anchor
     */
    private void showUserPicker(ArrayList userList, final String title, View view) {
        // The chosen item comes back through onUserSelected; the list and title come from
        // bindUserSwitchIcon.
        DialogUtils.showListDialog(
            (BaseActivity) fragment.getActivity(),
            title,
            userList,
            (obj, dialog) -> onUserSelected(obj, dialog));
    }

    /**
     * Show confirmation dialog to open LoginActivity for new "logging in"
     */
    private void confirmLogout(View view) {
        String promptTitle = TranslationManager.getTranslation(StringDecoder.decode(1689696033063226686L));
        String promptDesc = TranslationManager.getTranslation(StringDecoder.decode(1689695981523619134L));

        String continueText = TranslationManager.getTranslation(StringDecoder.decode(1689695912804142398L));
        String cancelText = TranslationManager.getTranslation(StringDecoder.decode(1689695882739371326L));

        // The one listener passed here opens the login screen; no cancel handling is passed.
        DialogUtils.showConfirmDialog(
            (BaseActivity) fragment.getActivity(),
            promptTitle,
            promptDesc,
            continueText,
            cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    openLogin();
                }
            });
    }

    public void clearCache() {
        // Stops the shared timer started in bindComplementaryIcon.
        ElapsedTimer.getInstance().stopTimer();
    }

    public void setSession(UserSession session) {
        // Later calls use the new session, but cells already built keep actions made with the old
        // one, such as ProfileAction.
        this.session = session;
    }
}
