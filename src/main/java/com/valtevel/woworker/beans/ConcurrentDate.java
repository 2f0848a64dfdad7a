/*
 * Holds one event date from JSON: an integer id plus start and finish strings, and a separate
 * formatted text that only its setter changes.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

/**
 * Fecha de un evento, con su inicio y su fin.
 */
public class ConcurrentDate implements Serializable {

    /**
     * The JSON key id_event_date maps to the field id; a missing key leaves it at 0.
     */
    @SerializedName ("id_event_date")
    private int id = 0;
    @SerializedName ("event_date_start")
    private String eventDateStart = StringDecoder.decode(1689546078575054142L);
    @SerializedName ("event_date_finish")
    private String eventDateFinish = StringDecoder.decode(1689546074280086846L);
    /**
     * Kept apart from the two raw date strings; nothing in this class derives it from them, so it
     * changes only when setDateFormatted is called.
     */
    private String dateFormatted = StringDecoder.decode(1689546069985119550L);

    public String getEventDateFinish() {
        return eventDateFinish;
    }

    public String getEventDateStart() {
        return eventDateStart;
    }

    public int getId() {
        return id;
    }

    public String getDateFormatted() {
        return dateFormatted;
    }

    public void setDateFormatted(String dateFormatted) {
        this.dateFormatted = dateFormatted;
    }
}
