package com.hlab.fabrevealmenu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hlab.fabrevealmenu.enums.Direction;
import com.hlab.fabrevealmenu.listeners.OnFABMenuChangeListener;
import com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener;

import java.util.ArrayList;

import app.thumb.Thumbnail;

/**
 * Stand-in for HarinTrivedi's FABRevealMenu (com.hlab.fabrevealmenu), which no package registry
 * serves here. It has only the members the app calls: bound to an anchor button, a click on the
 * anchor opens a list of the menu items (the app's Thumbnail: id, name, optional drawable) over an
 * optional overlay; picking a row closes the menu and reports the row and its item's id
 * (Thumbnail.getId()), not its position: the callers look the pick up by that id.
 */
public class FABRevealMenu extends FrameLayout {

    private final LinearLayout menuView;
    private ArrayList<Thumbnail> menuItems = new ArrayList<>();
    private OnFABMenuSelectedListener listener;
    private OnFABMenuChangeListener changeListener;
    private Direction direction = Direction.UP;
    private boolean titleVisible = true;
    private boolean showOverlay = false;
    private int overlayColor = 0;
    private int menuColor = 0;
    private boolean showing = false;

    public FABRevealMenu(Context context) {
        this(context, null);
    }

    public FABRevealMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.VERTICAL);
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        setOnClickListener(v -> closeMenu());
        setVisibility(GONE);
    }

    public void setMenuItems(ArrayList<Thumbnail> items) {
        menuItems = items != null ? items : new ArrayList<>();
        buildRows();
    }

    /** The anchor opens the menu when clicked, and closes it when the menu is already open. */
    public void bindAnchorView(View anchor) {
        anchor.setOnClickListener(v -> {
            if (showing) {
                closeMenu();
            } else {
                showMenu();
            }
        });
    }

    public void setOnFABMenuSelectedListener(OnFABMenuSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnFABMenuChangeListener(OnFABMenuChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setMenuDirection(Direction direction) {
        this.direction = direction;
        ((LayoutParams) menuView.getLayoutParams()).gravity =
                (direction == Direction.DOWN ? Gravity.TOP : Gravity.BOTTOM) | Gravity.END;
    }

    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
        buildRows();
    }

    public void setShowOverlay(boolean show) {
        showOverlay = show;
    }

    public void setOverlayBackground(int colorRes) {
        overlayColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void setMenuBackground(int colorRes) {
        menuColor = ContextCompat.getColor(getContext(), colorRes);
        menuView.setBackgroundColor(menuColor);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * The menu appears at once, with no animation, unlike the library, which reveals it from the
     * anchor button.
     */
    public void showMenu() {
        setBackgroundColor(showOverlay ? overlayColor : 0);
        setVisibility(VISIBLE);
        showing = true;
        notifyChange();
    }

    public void closeMenu() {
        setVisibility(GONE);
        showing = false;
        notifyChange();
    }

    private void notifyChange() {
        if (changeListener != null) {
            changeListener.onMenuChanged(getVisibility());
        }
    }

    private void buildRows() {
        menuView.removeAllViews();
        for (int i = 0; i < menuItems.size(); i++) {
            Thumbnail item = menuItems.get(i);
            TextView row = new TextView(getContext());
            row.setText(titleVisible ? item.getName() : null);
            Drawable icon = item.getDrawable();
            if (icon != null) {
                row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> {
                closeMenu();
                if (listener != null) {
                    listener.onMenuItemSelected(v, item.getId());
                }
            });
            menuView.addView(row);
        }
    }
}
