/*
 * A padded box with a white background that holds one bold label spanning its full width. bind
 * sets the label text and tints both the text and the background from color resource ids. The
 * label is created during construction, so bind can be called at any time afterwards.
 */
package app.ui.label;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;

import app.util.AppUtils;

public class StatusLabelView extends RelativeLayout {

    private TextView label;

    public StatusLabelView(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_layout_white, null));
        // The 6dp padding on every side is converted to pixels for the current screen density.
        setPadding(AppUtils.dpToPx(6), AppUtils.dpToPx(6), AppUtils.dpToPx(6), AppUtils.dpToPx(6));

        createLabel();
    }

    private void createLabel() {
        this.label = new TextView(getContext());

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        label.setLayoutParams(layoutParams);
        label.setTypeface(Typeface.DEFAULT_BOLD);

        addView(label);
    }

    public void bind(String text, @ColorRes int backgroundColor, @ColorRes int textColor) {
        label.setText(text);
        label.setTextColor(getResources().getColor(textColor));
        // SRC_ATOP paints the given color only where the background drawable is already opaque. A
        // rounded white box therefore becomes a rounded box of that color.
        getBackground().setColorFilter(getResources().getColor(backgroundColor), PorterDuff.Mode.SRC_ATOP);
    }
}
