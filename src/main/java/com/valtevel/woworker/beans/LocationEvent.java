package com.valtevel.woworker.beans;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Place of an event or chat message, read from the server or typed by the user. A
 * temporal location is one the user made (title and, from the map, coordinates) and is sent
 * by its title; any other is sent by its id.
 */
public class LocationEvent implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * Coordinates are kept as strings, as sent or as set from the map, and are not parsed here.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    /**
     * Set only locally. Without a SerializedName, Gson reads and writes it under the field name.
     */
    private boolean temporalLocation;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public boolean isTemporalLocation() {
        return temporalLocation;
    }

    /**
     * There is no setId, so a location made locally has no id and is sent by its title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTemporalLocation(boolean temporalLocation) {
        this.temporalLocation = temporalLocation;
    }

    /**
     * True when the location carries nothing to show or send: no id, no title and no coordinates.
     */
    public boolean isEmpty() {
        // TextUtils.isEmpty treats null and "" alike. A location with only coordinates, or only a
        // title, is not empty.
        return TextUtils.isEmpty(id) && TextUtils.isEmpty(title)
                && TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude);
    }
}
