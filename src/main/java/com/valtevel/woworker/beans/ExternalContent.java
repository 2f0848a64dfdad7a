/*
 * Describes a content entry: id, name, icon, url, priority and display flags. Its sections list
 * holds further ExternalContent objects, so one entry can head a tree. The open_in_browser and
 * allow_rotation ints are returned as booleans through AppUtils.isTypeOne, while scroll and
 * fullscreen_position stay raw ints. A null priority or sections value is replaced when read.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

public class ExternalContent implements Serializable {

    @SerializedName("id")
    private String id = StringDecoder.decode(1689535912387464510L);
    @SerializedName("name")
    private String name = StringDecoder.decode(1689535908092497214L);
    @SerializedName("icon")
    private String icon = StringDecoder.decode(1689535903797529918L);
    @SerializedName("url")
    private String url = StringDecoder.decode(1689535899502562622L);
    /**
     * Nested entries use this same class, so the depth is limited only by the data.
     */
    @SerializedName("sections")
    private ArrayList<ExternalContent> sections = new ArrayList<>();
    @SerializedName("priority")
    private String priority = StringDecoder.decode(1689535895207595326L);
    /**
     * Defaults to 1, while the other int flags default to 0.
     */
    @SerializedName("scroll")
    private int scroll = 1;
    @SerializedName("fullscreen_position")
    private int fullscreenPosition = 0;
    @SerializedName("open_in_browser")
    private int openInBrowser = 0;
    @SerializedName("allow_rotation")
    private int allowRotation = 0;

    /**
     * A null priority is replaced by another decoded constant and stored, so later calls return
     * that value without decoding again.
     */
    public String getPriority() {

        if (priority == null) {
            priority = StringDecoder.decode(1689535886617660734L);
        }

        return priority;
    }

    /**
     * A null list is swapped for an empty one and stored. The returned list is the live field.
     */
    public ArrayList<ExternalContent> getSections() {

        if (sections == null) {
            sections = new ArrayList<>();
        }

        return sections;
    }

    public int getFullscreenPosition() {
        return fullscreenPosition;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getScroll() {
        return scroll;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowRotation() {
        return AppUtils.isTypeOne(allowRotation);
    }

    public boolean isOpenInBrowser() {
        return AppUtils.isTypeOne(openInBrowser);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScroll(int scroll) {
        this.scroll = scroll;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
