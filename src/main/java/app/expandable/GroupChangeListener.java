package app.expandable;

import app.holder.GroupItem;

/**
 * Notified when a group item is selected or deselected.
 */
public interface GroupChangeListener {
    void onSelect(GroupItem group);

    void onDeselect(GroupItem group);
}
