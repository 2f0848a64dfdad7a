/*
 * Measures as a 16:9 box: it keeps the width from the normal measure and sets the height to width
 * * 9 / 16.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.joooonho.SelectableRoundedImageView;

public class RoundedImageView extends SelectableRoundedImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int a = 9;
        int b = 16;
        // Integer division truncates: a width of 1000 gives a height of 562.
        int height = (width * a) / b;

        setMeasuredDimension(width, height);
    }
}
