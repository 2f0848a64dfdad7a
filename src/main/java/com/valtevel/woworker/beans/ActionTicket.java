package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Action a ticket offers: its type id, the label to show and an optional link.
 */
public class ActionTicket implements Serializable {

    /**
     * Filled by Gson from these keys. There are no setters, and a missing key leaves id at 0 and
     * strings null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("label")
    private String label;

    @SerializedName("link")
    private String link;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return link;
    }
}
