/*
 * Plain data for one BottomListDialog row: the id becomes the row's view id, the text becomes its
 * label, and the item itself is the tag handed to the click handler. Unset, the id is 0 and text
 * and icon are null.
 */
package com.valtevel.woworker.customviews;

import android.graphics.drawable.Drawable;

public class ListItem {
    private int id;
    private String text;
    private Drawable icon;

    public ListItem() {
        super();
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public int getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }
}
