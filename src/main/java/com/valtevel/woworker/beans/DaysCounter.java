package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Countdown to a date shown on the wall: the date, the days left as sent by the server, an
 * image and the event it counts to.
 */
public class DaysCounter implements Serializable {

    @SerializedName("date")
    private String date;

    /**
     * days is the server's string and is not computed from date here, so the two are never checked
     * against each other.
     */
    @SerializedName("days")
    private String days;

    @SerializedName("image")
    private String image;

    @SerializedName("event")
    private String event;

    public String getDate() {
        return date;
    }

    public String getDays() {
        return days;
    }

    public String getImage() {
        return image;
    }

    public String getEvent() {
        return event;
    }
}
