/*
 * Keeps the pull-to-refresh gesture from taking over sideways drags. When a touch moves
 * horizontally past the system touch slop, interception is declined for the rest of that gesture
 * so the child view gets it. Otherwise the parent refresh layout decides.
 */
package com.valtevel.woworker.customviews.swipe_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private float touchDownX;
    private int touchSlop;
    private boolean isDragging;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                MotionEvent copy = MotionEvent.obtain(ev);
                this.touchDownX = copy.getX();
                copy.recycle();
                this.isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts. With a slop of 8px, a move from x=100 to x=109
                // gives dx=9, which hands the gesture to the child. isDragging then keeps it there
                // even if the finger drifts back.
                float dx = Math.abs(ev.getX() - this.touchDownX);

                if (this.isDragging || (dx > (this.touchSlop))) {
                    this.isDragging = true;
                    return false; // Let the child handle it.
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
