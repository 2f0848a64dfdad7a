package ui.tabs;

import android.app.Activity;
import android.view.ViewGroup;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;

import java.util.ArrayList;

import app.model2.UserSession;
import drawer.action.CompanyAreaAction;
import drawer.action.MenuAction;
import drawer.action.MenuView;

/**
 * Keeps the main screen's area tabs in step with the drawer: the position of the area on show
 * among the drawer's areas, and the unread badges the screen reports. Selecting a tab opens its
 * area through the screen, like a drawer row.
 */
public class TabBarManager {

    private final Activity activity;
    private final ArrayList<CompanyArea> areas;
    /**
     * -1 means no tab is selected, which is also the state before the first onItemChanged.
     */
    private int selectedPosition = -1;
    private int unreadCount;
    private boolean messagesUnread;

    public TabBarManager(Activity activity, ViewGroup contentView, Config config, ArrayList<CompanyArea> areas) {
        this.activity = activity;
        this.areas = areas;
    }

    /** An action without an area, or with one outside the drawer's list, leaves no tab selected. */
    public void onItemChanged(MenuAction action) {
        // Reset first, so an action without a matching area clears the old selection.
        selectedPosition = -1;
        CompanyArea area = action.getCompanyArea();
        if (area != null) {
            // Stops at the first match, so with repeated ids the earliest position wins.
            for (int i = 0; i < areas.size() && selectedPosition == -1; i++) {
                // Matched by id, not identity, so another instance of the same area still selects
                // its tab.
                if (areas.get(i).getId().equals(area.getId())) {
                    selectedPosition = i;
                }
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Opens the area at the position; a position outside the list does nothing. */
    public void selectTab(int position) {
        // Rejects -1 and stale positions.
        if (position >= 0 && position < areas.size()) {
            ((MenuView) activity).performAction(
                    new CompanyAreaAction(areas.get(position), UserSession.getInstance(activity)));
        }
    }

    public void setUnreadCount(int count) {
        this.unreadCount = count;
    }

    public void setMessagesUnread(boolean unread) {
        this.messagesUnread = unread;
    }
}
