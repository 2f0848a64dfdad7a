/*
 * A text view that is always as tall as it is wide, because the width measure spec is passed for
 * both dimensions.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;

public class TextViewSquare extends androidx.appcompat.widget.AppCompatTextView {


    public TextViewSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);


    }
}
