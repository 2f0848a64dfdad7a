/*
 * Builds the bottom-bar tabs as a map from integer keys to TabItem. Keys 0 to 3 always hold the
 * social wall, conversations, profile and notifications tabs. Key -7 holds a home tab only when a
 * company area is passed in. Every tab's action shares the same UserSession. Each tab gets a
 * normal and a selected icon, and only conversations and notifications also get unread icon pairs.
 */
package tab;

import android.content.Context;

import drawer.action.CompanyAreaAction;
import drawer.action.NotificationsAction;
import drawer.action.ProfileAction;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;

import java.util.HashMap;

import app.model2.UserSession;

import strings.StringDecoder;

import ui.tabs.TabItem;

public class TabFactory {
    public HashMap<Integer, TabItem> createTabs(CompanyArea companyArea, Context context) {
        HashMap<Integer, TabItem> tabsMap = new HashMap<>();

        UserSession prefs = UserSession.getInstance(context);

        CompanyAreaAction swAction = new CompanyAreaAction(AppUtils.createNetworkArea(), prefs);
        // The two zeros stand where the conversations and notifications tabs pass their unread
        // icons.
        TabItem socialWallTab = new TabItem(
                R.drawable.tabbar_icon_social,
                R.drawable.tabbar_icon_social_selected,
                0,
                0,
                StringDecoder.decode(1689701723894893886L),
                swAction
        );
        tabsMap.put(0, socialWallTab);

        // Conversations
        CompanyAreaAction convsAction = new CompanyAreaAction(AppUtils.createConversationsArea(), prefs);
        TabItem conversationsTab = new TabItem(
                R.drawable.tabbar_icon_chats,
                R.drawable.tabbar_icon_chats_selected,
                R.drawable.tabbar_icon_chats_unread,
                R.drawable.tabbar_icon_chats_unread_selected,
                StringDecoder.decode(1689701693830122814L),
                convsAction
        );
        tabsMap.put(1, conversationsTab);

        // Profile
        ProfileAction myProfileAction = new ProfileAction(prefs);
        TabItem profileTab = new TabItem(
                R.drawable.tabbar_icon_profile,
                R.drawable.tabbar_icon_profile_selected,
                0,
                0,
                StringDecoder.decode(1689701668060319038L),
                myProfileAction
        );
        tabsMap.put(2, profileTab);

        NotificationsAction notifAction = new NotificationsAction(prefs);
        TabItem notificationsTab = new TabItem(
                R.drawable.tabbar_icon_alerts,
                R.drawable.tabbar_icon_alerts_selected,
                R.drawable.tabbar_icon_alerts_unread,
                R.drawable.tabbar_icon_alerts_unread_selected,
                StringDecoder.decode(1689701620815678782L),
                notifAction
        );

        tabsMap.put(3, notificationsTab);

        // Home tab only exists when a company area is given
        if (companyArea != null) {
            // The home tab's action opens the company area given by the caller.
            CompanyAreaAction homeAction = new CompanyAreaAction(companyArea, prefs);
            TabItem homeTab = new TabItem(
                    R.drawable.tabbar_icon_home,
                    R.drawable.tabbar_icon_home_selected,
                    0,
                    0,
                    StringDecoder.decode(1689701560686136638L),
                    homeAction
            );
            // The home tab is stored under -7, a key apart from the 0 to 3 used by the fixed tabs.
            tabsMap.put(-7, homeTab);
        }

        return tabsMap;
    }
}
