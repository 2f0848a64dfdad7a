/*
 * Adds a tap-to-clear icon to a text field. A watcher calls updateClearIcon, which puts the icon
 * in the end drawable slot only while the text is non-empty. onTouchEvent treats a finger lifted
 * over that icon's strip as a clear request. Clearing sets empty text, so the watcher fires again
 * and hides the icon.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Search field that shows a clear icon at its end while it holds text; touching the icon empties
 * the field and tells the listener.
 */
public class ClearableEditText extends AppCompatEditText {

    public interface OnClearListener {
        void onClear();
    }

    private OnClearListener listener;
    private Drawable clearIcon;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // The icon is 1.5 times the text size, so 32 px text gives a 48 px square. Bounds must
            // be set here because setCompoundDrawables draws each drawable at the bounds it
            // already has.
            int size = (int) (getTextSize() * 1.5f);
            clearIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This call covers text set from layout attributes during super(), which ran before the
        // watcher was added.
        updateClearIcon();
    }

    public void setListener(OnClearListener listener) {
        this.listener = listener;
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = getText() != null && getText().length() > 0;
        // Only the end slot changes; the start, top and bottom drawables are passed back as they
        // were.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        // A tap counts when x lies within the icon's width of the right padding edge. With width
        // 400, padding 16 and a 48 px icon, any x of 336 or more clears.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            setText("");
            if (listener != null) {
                listener.onClear();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
