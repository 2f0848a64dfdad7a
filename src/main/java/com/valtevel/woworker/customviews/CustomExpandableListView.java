package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

/**
 * Expandable list of the profile information and evaluation lists.
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** In a scroll view the list measures all its rows, so the scroll view reaches every one. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Checks every ancestor, not just the parent, so a scroll view higher up also counts.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ScrollView || parent instanceof NestedScrollView) {
                // A measure spec keeps its size in 30 bits with the mode in the top two, so
                // MAX_VALUE >> 2 is the largest size that fits.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
                break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
