/*
 * Supplies colors for views. Two methods read the current theme's primary and secondary text
 * colors, and createColorStateList combines them for tinting icons such as BottomListDialog's. Two
 * further methods map an integer status to color resource ids.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;

import com.ecoveritas.veritaspeople.R;

public class ThemeColors {
    public ThemeColors() {
        super();
    }

    /**
     * A state list uses the first state set that matches: enabled views get the secondary text
     * color and disabled views the primary color.
     */
    public static ColorStateList createColorStateList(Context context) {
        return new ColorStateList(new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}, {-android.R.attr.state_checked}, {android.R.attr.state_pressed}}, new int[]{
                ThemeColors.getSecondaryTextColor(context),
                ThemeColors.getPrimaryColor(context),
                ThemeColors.getPrimaryColor(context),
                ThemeColors.getPrimaryColor(context)});
    }

    public static int getPrimaryColor(Context context) {
        TypedValue typedValue = new TypedValue();
        // Reads colorPrimary through the context's theme and recycles the array after reading; 0
        // is returned when the attribute yields no color.
        TypedArray array = context.obtainStyledAttributes(typedValue.data, new int[]{android.R.attr.colorPrimary});
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    public static int getSecondaryTextColor(Context context) {
        TypedValue typedValue = new TypedValue();
        TypedArray array = context.obtainStyledAttributes(typedValue.data, new int[]{android.R.attr.textColorSecondary});
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    /**
     * Returns a color resource id, not a color value, so callers must resolve it. Status 0 maps to
     * additional_info_button, 1 to yellow, and any other value, negatives included, to red.
     */
    public static int getStatusColor(int status) {
        int color;
        if(status == 0) {
            color = R.color.additional_info_button;
        } else {
            if(1 == status) {
                color = R.color.yellow;
            } else {
                color = R.color.red;
            }
        }

        return color;
    }

    /**
     * Also returns a resource id: status 2 gets white and all others text_normal, so status 2
     * pairs white text with the red from getStatusColor.
     */
    public static int getTextColor(int status) {
        int color;
        if(2 == status) {
            color = R.color.white;
        } else {
            color = R.color.text_normal;
        }

        return color;
    }
}
