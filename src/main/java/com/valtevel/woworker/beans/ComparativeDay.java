package com.valtevel.woworker.beans;

import strings.StringDecoder;

/**
 * Day cell for the comparative view. There are no SerializedName annotations, so the fields are filled
 * only through the setters.
 */
public class ComparativeDay {
    private String day = StringDecoder.decode(1689545472984665406L);
    private String primaryColor = StringDecoder.decode(1689545468689698110L);
    private String secondaryColor = StringDecoder.decode(1689545464394730814L);

    public String getDay() {
        return day;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }
}
