/*
 * Builds a container tinted with the primary color that holds one bold, white, centered label. On
 * its first measurement with a known width, it sizes the label's height from that width and adds
 * falling images through ImageRainHelper. The label is the only child added in the constructor, so
 * it is child 0 when onMeasure first sizes it. The measured flag limits that setup to a single run
 * per view.
 */
package ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.animation.ImageRainHelper;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;

public class LabelLayout extends RelativeLayout {
    boolean measured = false;

    public LabelLayout(Context context, String text) {
        super(context);
        setupLabel(text);
    }

    private void setupLabel(String text) {
        TextView label = new TextView(getContext());
        setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.background_layout_white, null));
        // The displayed color comes from this tint rather than from the drawable's own color.
        setBackgroundTintList(ColorStateList.valueOf(AppUtils.colorPrimary));
        // -1 is the int value of opaque white.
        label.setTextColor(-1);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The pixel value is applied in px, so the text is 12dp on every density.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.util.AppUtils.dpToPx(12));
        label.setGravity(Gravity.CENTER);
        label.setText(text);
        // The shadow has a 3 px radius and is offset 2 px downward, in black with reduced alpha.
        label.setShadowLayer(3.0f, 0, 2.0f, AppUtils.withAlpha(Color.BLACK, .3f));
        setPadding(app.util.AppUtils.dpToPx(8), 0, app.util.AppUtils.dpToPx(8), 0);

        // The layout fills its parent's width and wraps its height, so the width seen in onMeasure
        // comes from the parent.
        LayoutParams layoutParamsRelative = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParamsRelative);
        label.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        addView(label);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // On the first measure with a known width, give the label a 16:9 height
        if (!measured) {
            int width = MeasureSpec.getSize(widthMeasureSpec);

            // A zero width skips the sizing and leaves measured false, so a later measure pass
            // tries again.
            if (getChildCount() > 0 && width > 0) {
                TextView header = (TextView) getChildAt(0);
                int height = AppUtils.scaleValue(width, 16, 9);
                // setHeight runs after super.onMeasure, so the new height takes effect on the
                // later layout pass it requests.
                header.setHeight(height);
                ImageRainHelper.addFallingImages(this, width, height);
                // The images are added first and the label is then raised above them, so they fall
                // behind the text.
                bringChildToFront(header);
                measured = true;

            }
        }
    }
}
