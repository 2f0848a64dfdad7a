/*
 * Keeps row creation in subclasses. getGroupView and getChildView pass every argument, including
 * convertView so a row can be reused, to newGroupHolder or newChildHolder and return only the view
 * inside the resulting ItemViewResult. Subclasses also decide whether groups and children can be
 * selected, and callers can attach the swipe-menu list through the public field.
 */
package app.expandable;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.valtevel.android.swipe.allen.expandablelistview.ItemViewResult;
import com.valtevel.android.swipe.allen.expandablelistview.SwipeMenuExpandableListView;

/**
 * Subclasses build and bind each row through an ItemViewResult, and this class hands the holder's view
 * to the list.
 */
public abstract class ExpandableAdapterBase extends BaseExpandableListAdapter {
    public SwipeMenuExpandableListView expandableList;

    public abstract boolean isGroupSelectable(int groupPos);

    public abstract boolean isChildItemSelectable(int groupPos, int childPos);

    public abstract ItemViewResult newChildHolder(int groupPos, int childPos, boolean isLastChild, View convertView, ViewGroup parent);

    public abstract ItemViewResult newGroupHolder(int groupPos, boolean isExpanded, View convertView, ViewGroup parent);

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // newChildHolder must return a non-null ItemViewResult with its view set, because the view
        // field is read here without any check.
        ItemViewResult conversion = this.newChildHolder(groupPosition, childPosition, isLastChild, convertView, parent);
        return conversion.view;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The same rule applies to newGroupHolder: it must return a non-null holder whose view is
        // set.
        ItemViewResult conversion = this.newGroupHolder(groupPosition, isExpanded, convertView, parent);
        return conversion.view;
    }
}
