/*
 * Holds the icon and title strings for three mood levels, happy, normal and sad, as six parallel
 * fields read by Gson from JSON. The constructor gives each field a decoded default, so an icon or
 * title missing from the payload keeps that default. Each getter returns its field as stored, and
 * each setter overwrites it without checks, so a null passed to a setter comes back from the
 * matching getter. The class implements Serializable, while Mood, which holds it, does not.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class MoodSettings implements Serializable {
    @SerializedName("happy_icon")
    private String happyIcon;
    @SerializedName("happy_title")
    private String happyTitle;
    @SerializedName("normal_icon")
    private String normalIcon;
    @SerializedName("normal_title")
    private String normalTitle;
    @SerializedName("sad_icon")
    private String sadIcon;
    @SerializedName("sad_title")
    private String sadTitle;

    public MoodSettings() {
        this.happyIcon = StringDecoder.decode(1689535126408449342L);
        this.normalIcon = StringDecoder.decode(1689535122113482046L);
        this.sadIcon = StringDecoder.decode(1689535117818514750L);
        this.happyTitle = StringDecoder.decode(1689535113523547454L);
        this.normalTitle = StringDecoder.decode(1689535109228580158L);
        this.sadTitle = StringDecoder.decode(1689535104933612862L);
    }

    public String getHappyIcon() {
        return this.happyIcon;
    }

    public String getHappyTitle() {
        return this.happyTitle;
    }

    public String getNormalIcon() {
        return this.normalIcon;
    }

    public String getNormalTitle() {
        return this.normalTitle;
    }

    public String getSadIcon() {
        return this.sadIcon;
    }

    public String getSadTitle() {
        return this.sadTitle;
    }

    public void setHappyIcon(String happyIcon) {
        this.happyIcon = happyIcon;
    }

    public void setHappyTitle(String happyTitle) {
        this.happyTitle = happyTitle;
    }

    public void setNormalIcon(String normalIcon) {
        this.normalIcon = normalIcon;
    }

    public void setNormalTitle(String normalTitle) {
        this.normalTitle = normalTitle;
    }

    public void setSadIcon(String sadIcon) {
        this.sadIcon = sadIcon;
    }

    public void setSadTitle(String sadTitle) {
        this.sadTitle = sadTitle;
    }
}
