/*
 * Gson maps the JSON keys id, title, color and icon_url onto an event type.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Type of an event: id, title, colour and icon.
 */
public class EventType implements Serializable {

    /**
     * This id is a String, unlike the int ids of several other beans.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("color")
    private String color;

    /**
     * The JSON key icon_url maps to the field iconUrl.
     */
    @SerializedName("icon_url")
    private String iconUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The colour is returned as the raw string that was received.
     */
    public String getColor() {
        return color;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
