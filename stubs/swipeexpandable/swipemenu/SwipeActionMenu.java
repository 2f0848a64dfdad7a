package swipemenu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the swipe-menu expandable list library (no registry serves it): the
 * options shown when one row is swiped. The view type is the adapter's type of that row, so a
 * menu creator can give different rows different options.
 */
public class SwipeActionMenu {
    private final Context context;
    private final int viewType;
    private final List<SwipeActionItem> items = new ArrayList<>();

    public SwipeActionMenu(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public Context getContext() {
        return context;
    }

    public int getViewType() {
        return viewType;
    }

    public void addMenuItem(SwipeActionItem item) {
        items.add(item);
    }

    public List<SwipeActionItem> getMenuItems() {
        return items;
    }
}
