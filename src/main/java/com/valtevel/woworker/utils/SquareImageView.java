package com.valtevel.woworker.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view forced square by measuring with the width spec for both dimensions (gallery and
 * meeting-room grid cells).
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored. With an exact width spec of 120 px the view measures 120 by
        // 120.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
