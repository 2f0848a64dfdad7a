/*
 * Describes one entry in a popup option list: an int image value, the option text, a color value
 * and the click listener run when the entry is chosen. All four are set in the constructor and can
 * be replaced afterwards.
 */
package com.valtevel.woworker.beans;

import android.view.View;

public class DialogPopupOption {

    private int image;
    private String option;
    private int color;
    private View.OnClickListener listener;

    public DialogPopupOption(int image, String option, int color, View.OnClickListener listener) {
        this.image = image;
        this.option = option;
        this.color = color;
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    public int getImage() {
        return image;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public String getOption() {
        return option;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setOption(String option) {
        this.option = option;
    }

}
