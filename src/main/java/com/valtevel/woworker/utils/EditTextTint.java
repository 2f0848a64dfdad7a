package com.valtevel.woworker.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.EditText;

/**
 * Tints the text cursor and the selection handles of an EditText with one colour. The three
 * entry points are the names the screens use for the same operation; any failure is reported as
 * EditTextTintError so callers can log it and go on styling.
 */
public class EditTextTint {

    public static void applyColor(EditText editText, int color) throws EditTextTintError {
        try {
            // The cursor and handle setters exist only from API 29 (Q). Older versions go through
            // AppUtils.setCursorColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                editText.setTextCursorDrawable(tinted(editText.getTextCursorDrawable(), color));
                editText.setTextSelectHandle(tinted(editText.getTextSelectHandle(), color));
                editText.setTextSelectHandleLeft(tinted(editText.getTextSelectHandleLeft(), color));
                editText.setTextSelectHandleRight(tinted(editText.getTextSelectHandleRight(), color));
            } else {
                AppUtils.setCursorColor(editText, color);
            }
        } catch (RuntimeException e) {
            // Any runtime failure of the calls above becomes the checked error, with the cause
            // kept.
            throw new EditTextTintError("Unable to tint the EditText", e);
        }
    }

    public static void tint(EditText editText, int color) throws EditTextTintError {
        applyColor(editText, color);
    }

    public static void apply(EditText editText, int color) throws EditTextTintError {
        applyColor(editText, color);
    }

    private static Drawable tinted(Drawable drawable, int color) {
        // A missing drawable stays missing; the platform then keeps its default.
        if (drawable == null) {
            return null;
        }
        // mutate() keeps the filter from reaching other views that share the drawable's state.
        // SRC_IN keeps the drawable's shape and fills it with the colour.
        Drawable copy = drawable.mutate();
        copy.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return copy;
    }

    public static class EditTextTintError extends Exception {

        public EditTextTintError(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
