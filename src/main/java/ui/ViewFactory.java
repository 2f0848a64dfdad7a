/*
 * Creates a standalone label with the same text styling as LabelLayout (bold, white, centered,
 * with a shadow), laid out to center vertically inside a RelativeLayout parent.
 */
package ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.valtevel.woworker.utils.AppUtils;

public class ViewFactory {

    public static View createLabel(Context context, String text) {
        TextView label = new TextView(context);
        // -1 is the int value of opaque white.
        label.setTextColor(-1);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // setTextSize with COMPLEX_UNIT_PX takes the pixel value from dpToPx as is, so the text
        // is 12 dp on every screen density.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.util.AppUtils.dpToPx(12));
        label.setGravity(Gravity.CENTER);
        label.setText(text);
        label.setShadowLayer(3.0f, 0, 2.0f, AppUtils.withAlpha(Color.BLACK, .3f));

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        // The vertical-centering rule and the 8 dp side margins are RelativeLayout parameters, so
        // they apply when the label's parent is a RelativeLayout.
        param.addRule(RelativeLayout.CENTER_VERTICAL);
        param.setMargins(app.util.AppUtils.dpToPx(8), 0, app.util.AppUtils.dpToPx(8), 0);

        label.setLayoutParams(param);

        return label;
    }

}
