/*
 * Builds and recolours page dots. setTotalPoints rebuilds one 8dp child view per page, and each
 * setter ends in paintPoints. paintPoints gives every child a new oval background, coloured by
 * whether its index equals selectedPoint. A selection made before the count is set survives only
 * if it stays below the new count.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of page dots under a pager: one dot per page, the selected one drawn in the points colour,
 * the others grey.
 */
public class ComponentViewPagerPoints extends LinearLayout {

    private int totalPoints;
    private int selectedPoint;
    private int pointsColor = Color.DKGRAY;

    public ComponentViewPagerPoints(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
        removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < totalPoints; i++) {
            View point = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // A margin of half a dot on each side leaves a full dot's width, 8dp, between
            // neighbours.
            params.setMargins(size / 2, 0, size / 2, 0);
            point.setLayoutParams(params);
            addView(point);
        }
        // A selection past the new end falls back to the first dot, so 3 points with selection 5
        // gives 0.
        if (selectedPoint >= totalPoints) {
            selectedPoint = 0;
        }
        paintPoints();
    }

    public void setSelectedPoint(int position) {
        // The position is not range-checked here; an index outside 0 to count-1 leaves every dot
        // grey.
        this.selectedPoint = position;
        paintPoints();
    }

    public void setPointsColor(int color) {
        this.pointsColor = color;
        paintPoints();
    }

    public int getSelectedPoint() {
        return selectedPoint;
    }

    private void paintPoints() {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selectedPoint ? pointsColor : Color.LTGRAY);
            getChildAt(i).setBackground(dot);
        }
    }
}
