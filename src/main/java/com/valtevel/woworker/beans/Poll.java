/*
 * Carries a poll's closing date string and its list of options, filled from JSON through the
 * SerializedName keys over the defaults the constructor sets.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Poll implements Serializable {
    public static final String KEY = StringDecoder.decode(1689537454280723774L);

    @SerializedName("date_to")
    private String date_to;
    @SerializedName("options")
    private ArrayList<PollOptions> options;

    public Poll() {
        this.date_to = StringDecoder.decode(1689537458575691070L);
        this.options = new ArrayList<>();
    }

    /**
     * A null list is replaced by a new empty one before returning, so callers can iterate without
     * a null check; the stored list itself is returned, so changes to it change the poll.
     */
    public ArrayList<PollOptions> getOptions() {
        if (this.options == null) options = new ArrayList<>();
        return options;
    }

    public String getDate_to() {
        return date_to;
    }

    public void setDate_to(String date_to) {
        this.date_to = date_to;
    }

    public void setOptions(ArrayList<PollOptions> options) {
        this.options = options;
    }
}
