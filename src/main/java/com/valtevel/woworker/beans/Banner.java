/*
 * Holds banner content read by Gson: images, text, color, URL and a dismissable flag. Two further
 * fields, a custom-banner flag and an integer type, carry no SerializedName. Setters cover nearly
 * every field, so a banner can also be built by hand, for example with setCustomBanner(true) and
 * setType.
 */
package com.valtevel.woworker.beans;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Banner {
    /**
     * Both constants are negative, so they differ from the type field's default of 0.
     */
    public static final int BANNER_TYPE_UPDATE = -1;
    public static final int BANNER_TYPE_WHITELIST = -2;
    @SerializedName("id")
    private String id = StringDecoder.decode(1689546057100217662L);
    @SerializedName("image_small")
    private String imageSmall = StringDecoder.decode(1689546052805250366L);
    @SerializedName("image_big")
    private String imageBig = StringDecoder.decode(1689546048510283070L);
    @SerializedName("text")
    private String text = StringDecoder.decode(1689546044215315774L);
    @SerializedName("color")
    private String color = StringDecoder.decode(1689546039920348478L);
    @SerializedName("url")
    private String url = StringDecoder.decode(1689546035625381182L);
    /**
     * Raw integer: isDismissable converts it through AppUtils.isTypeOne, while setDismissable
     * takes the raw integer rather than a boolean.
     */
    @SerializedName("dismissable")
    private int dismissable = 0;
    /**
     * With no SerializedName, Gson would match these by field name; they start as false and 0.
     */
    private boolean isCustomBanner = false;
    private int type = 0;

    public String getColor() {
        return color;
    }

    public String getId() {
        return id;
    }

    public String getImageBig() {
        return imageBig;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCustomBanner() {
        return isCustomBanner;
    }

    public boolean isDismissable() {
        return AppUtils.isTypeOne(dismissable);
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCustomBanner(boolean customBanner) {
        isCustomBanner = customBanner;
    }

    public void setDismissable(int dismissable) {
        this.dismissable = dismissable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageBig(String imageBig) {
        this.imageBig = imageBig;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
