/*
 * setAdapter wraps the app's adapter in MenuAdapter, which puts every row into a SwipeRow and asks
 * the menu creator for a new menu each time a row is bound. Both onInterceptTouchEvent and
 * onTouchEvent route through trackSwipe, and they share its down point, swipe flag, and touched
 * and open rows. Touching a different row closes the row that is open.
 */
package com.valtevel.android.swipe.allen.expandablelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeterogeneousExpandableList;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.expandable.ExpandableAdapterBase;
import app.expandable.GroupChangeListener;
import swipemenu.SwipeActionItem;
import swipemenu.SwipeActionMenu;

/**
 * Stand-in for the swipe-menu expandable list library (com.valtevel.android.swipe.allen...), which
 * no package registry serves here; only the members the app calls. An ExpandableListView whose
 * rows slide left under a horizontal drag to show a menu of options built by the menu creator
 * (onSelect for child rows, onDeselect for group rows; with an ExpandableAdapterBase only the rows
 * it reports selectable get one). A tap on an option reports group, child (-1 for a group row),
 * menu and option index; when the listener returns false the row closes again.
 */
public class SwipeMenuExpandableListView extends ExpandableListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int groupPosition, int childPosition, SwipeActionMenu menu, int index);
    }

    private GroupChangeListener menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int startScroll;
    private boolean swiping;
    private SwipeRow touchRow;
    private SwipeRow openRow;

    public SwipeMenuExpandableListView(Context context) {
        this(context, null);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(GroupChangeListener menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        if (adapter instanceof ExpandableAdapterBase) {
            ((ExpandableAdapterBase) adapter).expandableList = this;
        }
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackSwipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasSwiping = swiping;
        if (trackSwipe(ev)) {
            if (!wasSwiping && swiping) {
                // The list stops its own press and scroll once the drag is taken as a swipe.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean trackSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchRow = rowAt((int) downX, (int) downY);
                if (openRow != null && openRow != touchRow) {
                    openRow.scrollTo(0, 0);
                    openRow = null;
                }
                startScroll = touchRow == null ? 0 : touchRow.getScrollX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (touchRow == null || !touchRow.hasMenu()) {
                    return false;
                }
                float dx = downX - ev.getX();
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    touchRow.slideTo(startScroll + (int) dx);
                }
                return swiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                openRow = touchRow.settle() ? touchRow : null;
                return true;
            default:
                return swiping;
        }
    }

    private SwipeRow rowAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        return row instanceof SwipeRow ? (SwipeRow) row : null;
    }

    private void onOptionClick(SwipeRow row, int index) {
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(row.groupPosition, row.childPosition, row.menu, index);
        if (!keepOpen) {
            row.scrollTo(0, 0);
            if (openRow == row) {
                openRow = null;
            }
        }
    }

    /** A row: the adapter's view, with the menu laid out past its right edge. */
    private class SwipeRow extends ViewGroup {
        private View content;
        private boolean reusable;
        private final LinearLayout menuView;
        private SwipeActionMenu menu;
        private int groupPosition;
        private int childPosition;

        SwipeRow(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView);
        }

        void bind(View newContent, boolean newReusable, SwipeActionMenu newMenu, int group, int child) {
            if (content != newContent) {
                if (content != null) {
                    removeView(content);
                }
                if (newContent.getParent() instanceof ViewGroup) {
                    ((ViewGroup) newContent.getParent()).removeView(newContent);
                }
                addView(newContent, 0);
                content = newContent;
            }
            reusable = newReusable;
            groupPosition = group;
            childPosition = child;
            menu = newMenu;
            scrollTo(0, 0);
            menuView.removeAllViews();
            if (menu == null) {
                return;
            }
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeActionItem item = menu.getMenuItems().get(i);
                TextView option = new TextView(getContext());
                option.setGravity(Gravity.CENTER);
                option.setBackground(item.getBackground());
                option.setText(item.getTitle());
                option.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) {
                    option.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                final int index = i;
                option.setOnClickListener(v -> onOptionClick(this, index));
                menuView.addView(option, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }

        boolean hasMenu() {
            return menuView.getChildCount() > 0;
        }

        void slideTo(int x) {
            scrollTo(Math.max(0, Math.min(x, menuView.getMeasuredWidth())), 0);
        }

        /** Opens the menu fully when more than half of it shows, else closes it; true if open. */
        boolean settle() {
            boolean open = getScrollX() > menuView.getMeasuredWidth() / 2;
            scrollTo(open ? menuView.getMeasuredWidth() : 0, 0);
            return open;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (content != null) {
                ViewGroup.LayoutParams lp = content.getLayoutParams();
                content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
                height = content.getMeasuredHeight();
            }
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            if (content != null) {
                content.layout(0, 0, width, content.getMeasuredHeight());
            }
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    /** Hands every call on to the app's adapter and puts each row it makes into a SwipeRow. */
    private class MenuAdapter extends BaseExpandableListAdapter {
        private final ExpandableListAdapter inner;

        MenuAdapter(ExpandableListAdapter inner) {
            this.inner = inner;
        }

        private SwipeActionMenu createMenu(int viewType, boolean group) {
            if (menuCreator == null) {
                return null;
            }
            SwipeActionMenu menu = new SwipeActionMenu(getContext(), viewType);
            if (group) {
                menuCreator.onDeselect(menu);
            } else {
                menuCreator.onSelect(menu);
            }
            return menu;
        }

        private SwipeRow row(View convertView) {
            return convertView instanceof SwipeRow ? (SwipeRow) convertView : new SwipeRow(getContext());
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            SwipeRow row = row(convertView);
            View recycled = row.reusable ? row.content : null;
            View content;
            boolean reusable = true;
            boolean swipable = false;
            if (inner instanceof ExpandableAdapterBase) {
                ExpandableAdapterBase base = (ExpandableAdapterBase) inner;
                ItemViewResult result = base.newGroupHolder(groupPosition, isExpanded, recycled, parent);
                content = result.view;
                reusable = result.reusable;
                swipable = base.isGroupSelectable(groupPosition);
            } else {
                content = inner.getGroupView(groupPosition, isExpanded, recycled, parent);
            }
            SwipeActionMenu menu = swipable ? createMenu(getGroupType(groupPosition), true) : null;
            row.bind(content, reusable, menu, groupPosition, -1);
            return row;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            SwipeRow row = row(convertView);
            View recycled = row.reusable ? row.content : null;
            View content;
            boolean reusable = true;
            boolean swipable = true;
            if (inner instanceof ExpandableAdapterBase) {
                ExpandableAdapterBase base = (ExpandableAdapterBase) inner;
                ItemViewResult result = base.newChildHolder(groupPosition, childPosition, isLastChild, recycled, parent);
                content = result.view;
                reusable = result.reusable;
                swipable = base.isChildItemSelectable(groupPosition, childPosition);
            } else {
                content = inner.getChildView(groupPosition, childPosition, isLastChild, recycled, parent);
            }
            SwipeActionMenu menu = swipable ? createMenu(getChildType(groupPosition, childPosition), false) : null;
            row.bind(content, reusable, menu, groupPosition, childPosition);
            return row;
        }

        @Override
        public int getGroupType(int groupPosition) {
            return inner instanceof HeterogeneousExpandableList ? ((HeterogeneousExpandableList) inner).getGroupType(groupPosition) : 0;
        }

        @Override
        public int getGroupTypeCount() {
            return inner instanceof HeterogeneousExpandableList ? ((HeterogeneousExpandableList) inner).getGroupTypeCount() : 1;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            return inner instanceof HeterogeneousExpandableList ? ((HeterogeneousExpandableList) inner).getChildType(groupPosition, childPosition) : 0;
        }

        @Override
        public int getChildTypeCount() {
            return inner instanceof HeterogeneousExpandableList ? ((HeterogeneousExpandableList) inner).getChildTypeCount() : 1;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getGroupCount() {
            return inner.getGroupCount();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return inner.getChildrenCount(groupPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return inner.getGroup(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return inner.getChild(groupPosition, childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return inner.getGroupId(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return inner.getChildId(groupPosition, childPosition);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return inner.isChildSelectable(groupPosition, childPosition);
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            inner.onGroupExpanded(groupPosition);
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            inner.onGroupCollapsed(groupPosition);
        }
    }
}
