/*
 * Adds action-bar entries to an Android Menu for one chat area. Most entries are gated on the area
 * id, whether the area is individual, the session's restriction or tab config, and the settings
 * flag. Areas are recognised by comparing area.getId() with the string forms of -2, -5 and -8.
 * Each method adds at most one item with a fixed id from 0 to 6, replaces its plain translated
 * title with one colored in the primary color and tints its icon the same way. The builder keeps
 * only its constructor arguments, callers decide which methods to call, and only addAlertsItem
 * returns its item.
 */
package app.chat.menu;

import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.TabMain;
import com.valtevel.woworker.utils.AppUtils;

import app.alerts.NotificationCounter;
import strings.StringDecoder;
import app.model2.NotificationsResponse;
import app.model2.UserSession;
import app.util.TranslationManager;

public class ChatMenuBuilder {

    private final Menu menu;
    /**
     * Holds a UserSession despite its name and may be null, which the meeting-tab, alerts,
     * add-user and search checks each allow for.
     */
    private final UserSession presenter;
    private final CompanyArea area;
    /**
     * When true, alerts depend only on the area being -8 and the tab settings entry becomes
     * possible.
     */
    private final boolean isSettingsEnabled;

    public ChatMenuBuilder(UserSession presenter, CompanyArea area, boolean isSettingsEnabled, Menu menu) {
        this.presenter = presenter;
        this.area = area;
        this.isSettingsEnabled = isSettingsEnabled;
        this.menu = menu;
    }

    /**
     * Scans the configured tabs for type 3, stopping at the first match; with no session it
     * returns true, and tabs of types 1 and 3 give false.
     */
    private boolean hasNoMeetingRoomTab() {
        boolean hasMeetingTab = false;
        if (presenter != null) {
            for (TabMain tab : presenter.getConfig().getListTabs()) {
                if (tab.getType() == 3) {
                    hasMeetingTab = true;
                    break;
                }
            }
        }
        return !hasMeetingTab;
    }

    public void addFollowItem() {
        // Only the area whose id is "-2" gets this entry.
        if (String.valueOf(-2).equals(area.getId())) {
            // Id 0 identifies the selection; the title passed here is replaced below by a colored
            // one.
            MenuItem item = menu.add(Menu.NONE, 0,
                    Menu.NONE,
                    TranslationManager.getTranslation(StringDecoder.decode(1689789822264069438L)));

            SpannableString s = new SpannableString(TranslationManager.getTranslation(StringDecoder.decode(1689789779314396478L)));
            s.setSpan(new ForegroundColorSpan(AppUtils.colorPrimary), 0, s.length(), 0);

            item.setIcon(R.drawable.network_icon_follow);
            // The filter tints the drawable set just above; SRC_ATOP keeps its shape and replaces
            // its colors.
            item.getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

            item.setTitle(s);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    /**
     * Added with no condition, using id 5, and kept in the overflow menu.
     */
    public void addLogoutItem() {
        MenuItem item = menu.add(Menu.NONE, 5,
                Menu.NONE,
                TranslationManager.getTranslation(StringDecoder.decode(1689789341227732286L)));

        SpannableString s2 = new SpannableString(TranslationManager.getTranslation(StringDecoder.decode(1689789319752895806L)));
        s2.setSpan(new ForegroundColorSpan(AppUtils.colorPrimary), 0, s2.length(), 0);


        item.setIcon(R.drawable.tab_icon_logout);
        item.getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        item.setTitle(s2);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    public MenuItem addAlertsItem(NotificationsResponse notifications, String current, FragmentActivity activity,
                                 Animation blinkAnimation, View.OnClickListener listener) {
        boolean hasAlerts;
        if (isSettingsEnabled) {
            // With settings enabled only area -8 gets alerts; otherwise the meeting-tab, area,
            // individual and restriction checks must all pass.
            hasAlerts = String.valueOf(-8).equals(area.getId());
        } else {
            // hasNoMeetingRoomTab copes with a null session itself; the later null check guards
            // getRestriction.
            hasAlerts = hasNoMeetingRoomTab() &&
                    !String.valueOf(-5).equals(area.getId()) &&
                    !String.valueOf(-8).equals(area.getId()) &&
                    !String.valueOf(-2).equals(area.getId()) &&
                    !area.isIndividual() &&
                    presenter != null &&
                    presenter.getRestriction() == 0;
        }

        // Stays null when no alerts entry is added, so callers must check the returned item.
        MenuItem menuItem = null;
        if (hasAlerts) {
            menuItem = menu.add(Menu.NONE, 2,
                    Menu.NONE,
                    TranslationManager.getTranslation(StringDecoder.decode(1689789555976097086L)));

            NotificationCounter notificationCounter = new NotificationCounter();
            // A custom action view stands in for the icon, so taps reach the given listener.
            ImageView imageView = new ImageView(activity);
            imageView.setOnClickListener(listener);
            menuItem.setActionView(imageView);

            // Unread notifications switch to the unread icon and start the blink animation; both
            // branches tint the image the same way.
            if (notificationCounter.hasUnreadResponse(notifications, current)) {
                imageView.setImageResource(R.drawable.wow_icon_alerts_unread);
                imageView.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

                menuItem.getActionView().startAnimation(blinkAnimation);
            } else {
                imageView.setImageResource(R.drawable.wow_icon_alerts_read);
                imageView.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            }
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return menuItem;
    }

    public void addAddUserItem() {
        if (
                !String.valueOf(-5).equals(area.getId()) &&
                        !String.valueOf(-8).equals(area.getId()) &&
                        !String.valueOf(-2).equals(area.getId()) &&
                        !area.isIndividual()) {
            // Needs a session whose hasDefaultId is true; the item uses id 6 and order 1.
            if (presenter != null && presenter.hasDefaultId()) {
                MenuItem item = menu.add(Menu.NONE, 6,
                        1,
                        TranslationManager.getTranslation(StringDecoder.decode(1689789736364723518L)));

                SpannableString s2 = new SpannableString(TranslationManager.getTranslation(StringDecoder.decode(1689789676235181374L)));
                s2.setSpan(new ForegroundColorSpan(AppUtils.colorPrimary), 0, s2.length(), 0);


                item.setIcon(R.drawable.menucell_icon_add_user);
                item.getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

                item.setTitle(s2);
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
    }

    public void addSearchItem() {
        if (
                !String.valueOf(-5).equals(area.getId()) &&
                        !String.valueOf(-8).equals(area.getId()) &&
                        !String.valueOf(-2).equals(area.getId()) &&
                        !area.isIndividual()) {
            // Search needs a session with restriction 0; it uses id 1 and order 1.
            if (presenter != null && presenter.getRestriction() == 0) {
                MenuItem item = menu.add(Menu.NONE, 1,
                        1,
                        TranslationManager.getTranslation(StringDecoder.decode(1689789616105639230L)));

                SpannableString s = new SpannableString(TranslationManager.getTranslation(StringDecoder.decode(1689789586040868158L)));
                s.setSpan(new ForegroundColorSpan(AppUtils.colorPrimary), 0, s.length(), 0);

                item.setIcon(R.drawable.wow_icon_search);
                item.getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

                item.setTitle(s);
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
    }

    public void addIndividualSettingsItem() {
        // Only individual chats that are not corporative get this; order 10 places it after the
        // order-1 items.
        if (area.isIndividual() && !area.isCorporativeChat()) {
            MenuItem item = menu.add(Menu.NONE, 3,
                    10,
                    TranslationManager.getTranslation(StringDecoder.decode(1689789495846554942L)));

            SpannableString s = new SpannableString(TranslationManager.getTranslation(StringDecoder.decode(1689789457191849278L)));
            s.setSpan(new ForegroundColorSpan(AppUtils.colorPrimary), 0, s.length(), 0);

            item.setIcon(R.drawable.menu_icon_settings);
            item.getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

            item.setTitle(s);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    public void addTabSettingsItem() {
        // Needs both area -8 and the settings flag; the item uses id 4 and stays in the overflow
        // menu.
        if (String.valueOf(-8).equals(area.getId()) && isSettingsEnabled) {
            MenuItem item = menu.add(Menu.NONE, 4,
                    1,
                    TranslationManager.getTranslation(StringDecoder.decode(1689789418537143614L)));

            SpannableString s2 = new SpannableString(TranslationManager.getTranslation(StringDecoder.decode(1689789379882437950L)));
            s2.setSpan(new ForegroundColorSpan(AppUtils.colorPrimary), 0, s2.length(), 0);

            item.setIcon(R.drawable.tab_icon_settings);
            item.getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

            item.setTitle(s2);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }
}
