/*
 * Builds a navigation drawer whose content lives in two caller-supplied LinearLayouts: a
 * scrollable column of area rows and a fixed column of item rows. Callers must pass the containers
 * to setContainers first, since the add, clear, sizing and background methods all read them. Area
 * rows registered against a CompanyArea id can later be highlighted by select, which remembers the
 * highlighted row so only one keeps the colour. updateLayoutSizes gives the items column its
 * content height and lets the area scroller take what remains of the drawer.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.valtevel.woworker.beans.CompanyArea;

import java.util.HashMap;

import app.util.AppUtils;
import com.google.android.material.navigation.NavigationView;

public class CustomNavigationView extends NavigationView {

    private ScrollView scrollView;
    private LinearLayout areasLayout;
    private LinearLayout itemsLayout;

    private int areaCount =0;
    private int itemCount = 0;
    /**
     * Maps a CompanyArea id to the row view added for it; filled by addArea and read by select.
     */
    private HashMap<String, View> viewsById = new HashMap<>();

    /**
     * Row currently carrying the highlight colour, or null before the first successful select.
     */
    private View selectedView;

    public CustomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sums item row heights, counting a tagged row shorter than 44dp as 44dp so rows not yet laid
     * out (height 0) still reserve space; if 44dp is 132px, three unmeasured tagged rows total
     * 396px.
     */
    private int itemsHeight() {
        int contentHeight = 0;
        int minSomething = AppUtils.dpToPx(44);
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View c = itemsLayout.getChildAt(i);

            int height = c.getHeight();
            if (c.getTag() != null && height < minSomething) {
                height = minSomething;
            }
            contentHeight += height;
        }
        return contentHeight;
    }

    /**
     * Sums area row heights; when every row still reports 0, as before layout, it estimates 44dp
     * per row instead, so 5 rows count as 5 × 44dp.
     */
    private int areasHeight() {
        int contentHeight = 0;
        for (int i = 0; i < areasLayout.getChildCount(); i++) {
            View c = areasLayout.getChildAt(i);
            contentHeight += c.getHeight();
        }
        if (contentHeight == 0 && areasLayout.getChildCount() > 0)
            contentHeight = areasLayout.getChildCount() * AppUtils.dpToPx(44);

        return contentHeight;
    }

    /**
     * True when no current item row has a tag equal to the new view's tag; the loop keeps scanning
     * after a match, which does not change the result.
     */
    private boolean isNewItem(View newView) {
        boolean found = false;
        for (int i=0;i< itemsLayout.getChildCount();i++){
            if(newView.getTag().equals(itemsLayout.getChildAt(i).getTag())){
                found =true;
            }
        }
        return !found;
    }

    public void clear() {
        areasLayout.removeAllViews();
        itemsLayout.removeAllViews();
        areaCount = 0;
        itemCount = 0;
    }

    /**
     * Ids never passed to addArea leave every row unchanged; reselecting the same row keeps its
     * colour instead of clearing it.
     */
    public void select(CompanyArea area) {
        if (viewsById.containsKey(area.getId())) {
            View areaView = viewsById.get(area.getId());
            areaView.setBackgroundColor(com.valtevel.woworker.utils.AppUtils.colorSecondary);
            if (selectedView != null && selectedView != areaView)
                selectedView.setBackgroundColor(Color.TRANSPARENT);

            selectedView = areaView;
        }
    }

    /**
     * Reads getMeasuredHeight, so it only gives useful sizes after the drawer has been measured.
     * Example: measured 1600px, items 400px and a 100dp reserve of 300px leave 900px; 1200px of
     * areas get a 900px scroller that scrolls, while 600px of areas get exactly 600px. The clamp
     * keeps the scroller height from going negative in a crowded drawer.
     */
    public void updateLayoutSizes() {
        if (scrollView != null && itemsLayout != null) {
            int availableHeight = getMeasuredHeight();
            int items = itemsHeight();
            availableHeight -= items;
            availableHeight -= AppUtils.dpToPx(100);
            availableHeight = Math.max(availableHeight, 0);
            int areas = areasHeight();
            if (areas > availableHeight) {
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, availableHeight));
            } else {
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, areas));
            }
            // Items get exactly their summed height from itemsHeight, independent of the scroller.
            itemsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, items));
        }
    }

    /**
     * Call before any add, clear, sizing or background method.
     */
    public void setContainers(LinearLayout areasLayout, LinearLayout itemsLayout, ScrollView scrollView){
        this.scrollView = scrollView;
        this.itemsLayout = itemsLayout;
        this.areasLayout = areasLayout;
    }

    /**
     * Every row is appended and counted, but only rows whose object is a CompanyArea become
     * reachable by select.
     */
    public void addArea(View v, Object o){
        areaCount++;
        if(o instanceof CompanyArea){
            this.viewsById.put(((CompanyArea)o).getId(), v);
        }
        areasLayout.addView(v);
    }

    /**
     * Counts every call yet appends only when no existing item row has an equal tag; isNewItem
     * calls equals on the tag, so the view needs a non-null tag.
     */
    public void addItem(View v){
        itemCount++;
        if(isNewItem(v)){
            itemsLayout.addView(v);
        }
    }

    /*
        Clear all backgrounds in case there has been a selected element.
     */

    public void clearBackgrounds(){

        // Only LinearLayout children are reset to transparent; other row types keep their colour.
        for(int i = 0; i< areasLayout.getChildCount(); i++){
            View vi = areasLayout.getChildAt(i);
            if(vi instanceof LinearLayout){
                vi.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        for(int i = 0; i< itemsLayout.getChildCount(); i++){
            View vi = itemsLayout.getChildAt(i);
            if(vi instanceof LinearLayout){
                vi.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Unlike addItem, appends without counting or the duplicate-tag check.
     */
    public void addItemView(View view) {
        itemsLayout.addView(view);
    }
}
