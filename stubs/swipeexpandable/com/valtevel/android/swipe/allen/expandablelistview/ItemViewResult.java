package com.valtevel.android.swipe.allen.expandablelistview;

import android.view.View;

/**
 * Part of the stand-in for the swipe-menu expandable list library (no registry serves it): a row
 * view made by an ExpandableAdapterBase and whether the list may hand it back later for reuse.
 */
public class ItemViewResult {
    public final View view;
    public final boolean reusable;

    public ItemViewResult(View view, boolean reusable) {
        this.view = view;
        this.reusable = reusable;
    }
}
