/*
 * Builds a bottom-anchored, scrollable list dialog. BottomListDialog creates an inner Dialog in
 * its constructor and forwards every call to it. setItems turns each ListItem into a one-line bold
 * TextView row, with an optional scaled and theme-tinted icon, and addHeader adds a large title
 * row. Both kinds of row go into one vertical LinearLayout inside a ScrollView in call order, so a
 * header must be added before setItems to appear above the items. A tap passes the row's ListItem
 * to the click handler, and the dialog closes only when the handler returns true.
 */
package com.valtevel.woworker.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.ecoveritas.veritaspeople.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BottomListDialog {
    /**
     * Created in the constructor, and every public method delegates to it, so none of them needs a
     * null check.
     */
    private ItemListDialog dialog;

    public void addHeader(String header) {
        this.dialog.addHeader(header);
    }

    public void setCancelable(boolean cancelable) {
        this.dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setClickHandler(ItemClickHandler itemClickHandler) {
        this.dialog.setClickHandler(itemClickHandler);
    }

    public void setItems(List<ListItem> items) {
        this.dialog.setItems(items);
    }

    public void show() {
        this.dialog.show();
    }

    private class ItemListDialog extends Dialog implements View.OnClickListener {
        private ItemClickHandler clickHandler;
        private LinearLayout container;
        private int iconSize;
        /**
         * Copy of the last list passed to setItems; rows are built from this copy, not from the
         * caller's list.
         */
        private List<ListItem> items;
        private int padding;
        private final String tag;

        public ItemListDialog(Context context) {
            super(context);
            this.tag = ItemListDialog.class.getName();
            this.items = new ArrayList<>();
            // Icon edge length in pixels; addItem derives each row's height from it.
            this.iconSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_22_dp);
            this.padding = this.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8_dp);
            // The same params are reused for the content view.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.container = new LinearLayout(this.getContext());
            this.container.setLayoutParams(layoutParams);
            this.container.setBackgroundColor(Color.WHITE);
            this.container.setOrientation(LinearLayout.VERTICAL);
            this.container.setPadding(0, this.padding, 0, this.padding);
            ScrollView scrollView = new ScrollView(this.getContext());
            scrollView.addView(this.container);
            // FEATURE_NO_TITLE must be requested before setContentView or the framework throws.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(scrollView, layoutParams);
            // Back press and outside taps close the dialog by default; the wrapper's setters can
            // change both after construction.
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
            // The transparent background and the full-width layout let the white container span
            // the full width.
            this.getWindow().setGravity(Gravity.BOTTOM);
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The animation style is stored in the window attributes before the window is shown,
            // so it applies from the first appearance.
            this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }

        public void addHeader(String header) {
            // Header text starts 16 dp plus the common padding from the left edge, further in than
            // the plain padding used on the other sides.
            int startPadding = this.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_16_dp) + this.padding;
            TextView textView = new TextView(this.getContext());
            textView.setText(header);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
            textView.setPadding(startPadding, this.padding, this.padding, this.padding);
            this.container.addView(textView);
        }

        public void addItem(ListItem item) {
            // Each row is iconSize plus two paddings tall; e.g. iconSize 66 px and padding 24 px
            // give 114 px. The margins of 10 below are raw pixels, not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.iconSize + this.padding + this.padding);
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.topMargin = 10;
            layoutParams.bottomMargin = 10;
            TextView textView = new TextView(this.getContext());
            // The row's view id is the item's id, and the item itself is stored as the tag that
            // onClick reads back.
            textView.setId(item.getId());
            textView.setLayoutParams(layoutParams);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(item.getText());
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setOnClickListener(this);
            textView.setTextColor(this.getContext().getResources().getColor(R.color.text_normal));
            TypedValue typedValue = new TypedValue();
            // Resolves the theme's selectable background so the row shows pressed-state feedback.
            this.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            textView.setBackgroundResource(typedValue.resourceId);
            // Without an icon the left padding equals the row height, padding + iconSize +
            // padding. An icon row puts padding, the iconSize-wide icon and the drawable padding
            // before its text, which is the same sum, so text lines up in both kinds of row (114
            // px with the numbers above).
            if(item.getIcon() == null) {
                textView.setPadding(layoutParams.height, this.padding, this.padding, this.padding);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(this.createIcon(item.getIcon()), null, null, null);
                textView.setCompoundDrawablePadding(this.padding);
                textView.setPadding(this.padding, this.padding, this.padding, this.padding);
            }

            textView.setTag(item);
            textView.setTextSize(14f);
            this.container.addView(textView);
        }

        /**
         * Expects a BitmapDrawable; any other drawable type fails the cast below. The bitmap is
         * scaled to an iconSize square with filtering and copied through its constant state. It is
         * then wrapped and mutated so the tint set here stays on this copy and does not reach
         * other drawables sharing that state.
         */
        private Drawable createIcon(Drawable drawable) {
            if(drawable == null) {
                return null;
            }

            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            drawable = new BitmapDrawable(this.getContext().getResources(), Bitmap.createScaledBitmap(bitmap, this.iconSize, this.iconSize, true));
            Drawable.ConstantState constantState = drawable.getConstantState();
            if(constantState != null) {
                drawable = constantState.newDrawable();
            }

            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTintList(drawable, ThemeColors.createColorStateList(this.getContext()));
            return drawable;
        }

        @Override  // android.view.View$OnClickListener
        public void onClick(View view) {
            // Does nothing without a handler; a handler that returns false keeps the dialog open,
            // and true dismisses it.
            if(this.clickHandler == null || !this.clickHandler.onItemClick((ListItem)view.getTag())) {
                return;
            }

            this.dismiss();
        }

        public void setClickHandler(ItemClickHandler itemClickHandler) {
            this.clickHandler = itemClickHandler;
        }

        /**
         * Replaces the stored list but appends rows to the container without removing existing
         * ones, so each call adds its rows after any earlier rows and headers.
         */
        public void setItems(List<ListItem> list) {
            BottomListDialog.ItemListDialog.this.items.clear();
            BottomListDialog.ItemListDialog.this.items.addAll(list);
            Iterator<ListItem> iterator = BottomListDialog.ItemListDialog.this.items.iterator();
            while(iterator.hasNext()) {
                ListItem item = iterator.next();

                BottomListDialog.ItemListDialog.this.addItem(item);
            }
        }
    }

    public interface ItemClickHandler {
        boolean onItemClick(ListItem item);
    }

    public BottomListDialog(Context context) {
        super();
        this.dialog = new ItemListDialog(context);
    }
}
