package ui.tabs;

import drawer.action.MenuAction;

/**
 * One tab of the main screen's bottom bar: its icons (plain, selected, and the two unread
 * variants, 0 when the tab has none), its title and the action it runs.
 */
public class TabItem {

    private final int icon;
    private final int selectedIcon;
    private final int unreadIcon;
    private final int unreadSelectedIcon;
    private final String title;
    private final MenuAction action;

    /**
     * Every field is final, so changing a tab means building a new TabItem.
     */
    public TabItem(int icon, int selectedIcon, int unreadIcon, int unreadSelectedIcon, String title,
                   MenuAction action) {
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.unreadIcon = unreadIcon;
        this.unreadSelectedIcon = unreadSelectedIcon;
        this.title = title;
        this.action = action;
    }
}
