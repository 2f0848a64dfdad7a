/*
 * Callbacks that receive a SwipeActionMenu group when it is selected or deselected.
 */
package app.expandable;

import swipemenu.SwipeActionMenu;

public interface GroupChangeListener {
    void onSelect(SwipeActionMenu group);

    void onDeselect(SwipeActionMenu group);
}
