/*
 * Lays out a row of tappable text actions in a RelativeLayout. Each ActionItem gives an id, a
 * text, a colour, optional start and end icons, and a click listener. addItems first checks
 * whether the list holds the item with the end-action id. It then creates a view for each item and
 * adds it in list order, so each ordinary item is placed right of the child added before it. The
 * end-action id is pinned to the right edge, and the second special id sits left of it or takes
 * the right edge itself.
 */
package com.valtevel.woworker.customviews.story.actions;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;

import java.util.ArrayList;

import app.util.AppUtils;

public class ActionsView  extends RelativeLayout {

    public ActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds an item's view and its position rules but does not add it. childrenCount therefore
     * counts only views added before this item.
     */
    private TextView createItemView(ActionItem item, boolean alignEnd) {
        TextView res = new TextView(getContext());
        // The action id becomes the view id, so the LEFT_OF and RIGHT_OF rules can refer to items
        // by their action ids.
        res.setId(item.getActionId());

        LayoutParams ps = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        res.setPadding(0, AppUtils.dpToPx(5),
                AppUtils.dpToPx(5), AppUtils.dpToPx(5));
        res.setMinWidth(AppUtils.dpToPx(55));
        res.setGravity(Gravity.CENTER_VERTICAL);
        res.setTextAppearance(getContext(), R.style.TextSmall);

        // A resource id of 0 means no icon on that side.
        Drawable mIcon = item.getIconResId() != 0 ?
                ResourcesCompat.getDrawable(getResources(),
                        item.getIconResId(), null) : null;
        Drawable ei = item.getEndIconResId() != 0 ?
                ResourcesCompat.getDrawable(getResources(),
                        item.getEndIconResId(), null) : null;

        // mutate gives each view its own drawable state, so the colour tint does not reach other
        // users of the same icon resource.
        if (mIcon != null) {
            mIcon.mutate().setColorFilter(item.getColor(),
                    PorterDuff.Mode.SRC_ATOP);
        }

        if (ei != null) {
            ei.mutate().setColorFilter(item.getColor(),
                    PorterDuff.Mode.SRC_ATOP);
        }

        res.setCompoundDrawablesWithIntrinsicBounds(mIcon, null,
                ei, null);

        int childrenCount = getChildCount();
        // The end action is always pinned to the parent's right edge, whatever its place in the
        // list.
        if (item.getActionId() == 1856437) {
            //End action
            ps.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        } else if(item.getActionId() == 1856438){

            // alignEnd tells whether the end action exists anywhere in the list. Because
            // RelativeLayout resolves rules by id, this item can sit left of the end action even
            // if that item is added later.
            if(alignEnd){
                ps.addRule(LEFT_OF, 1856437);
            }else{
                ps.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            }

        }else if(childrenCount > 0) {
            // An ordinary item follows the last added child, so list order sets left-to-right
            // order. The first ordinary item, with no child before it, gets no rule and starts at
            // the left.
            ps.addRule(RIGHT_OF, getChildAt(childrenCount - 1).getId());
            ps.addRule(CENTER_VERTICAL, TRUE);
        }
        res.setLayoutParams(ps);
        return res;
    }

    /**
     * Null entries are skipped, as in addItems.
     */
    private boolean hasAlignEndItem(ArrayList<ActionItem> items){
        for (ActionItem i: items) {
            if(i != null && i.getActionId() == 1856437){
                return true;
            }
        }
        return false;
    }

    /**
     * The view's text, colour and listener are set here from the item, after createItemView has
     * handled the id, icons and position.
     */
    public void addItems(ArrayList<ActionItem> items) {
        boolean alignEnd = hasAlignEndItem(items);
        for (ActionItem i: items) {
            if(i != null){
                TextView t = createItemView(i, alignEnd);
                t.setText(i.getText());
                t.setTextColor(i.getColor());
                t.setOnClickListener(i.getClickListener());
                addView(t);
            }
        }
    }

    /**
     * Holds one action's settings as final fields that are set once by the constructor.
     */
    public static class ActionItem{
        private final int iconResId;
        private final int actionId;
        private final OnClickListener clickListener;
        private final String text;
        private final int color;
        private final int endIconResId;

        public ActionItem(int actionId, int iconResId, int endIconResId, String text,
                          int color, OnClickListener listener){
            this.actionId = actionId;
            this.iconResId = iconResId;
            this.endIconResId = endIconResId;
            this.text = text;
            this.color = color;
            this.clickListener = listener;
        }

        public int getColor() {
            return color;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getEndIconResId() {
            return endIconResId;
        }

        public int getActionId() {
            return actionId;
        }

        public OnClickListener getClickListener() {
            return clickListener;
        }

        public String getText() {
            return text;
        }
    }
}
