/*
 * Gson model of a titled list of name/value pairs, with the nested CalendarResumeItem describing
 * each pair.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class CalendarResume implements Serializable {
    /**
     * Shared constant from StringDecoder, not tied to any JSON field.
     */
    public static final String KEY = StringDecoder.decode(1689536440668441918L);
    @SerializedName("title")
    private String title = StringDecoder.decode(1689536444963409214L);
    @SerializedName("items")
    private ArrayList<CalendarResumeItem> items = new ArrayList<>();

    /**
     * Replaces a null list, for example after setItems(null), with a new empty list and stores it,
     * so callers can iterate without a null check. The returned list is the live field, so adding
     * to it changes this resume.
     */
    public ArrayList<CalendarResumeItem> getItems() {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        return this.items;
    }

    public String getTitle() {
        return this.title;
    }

    public void setItems(ArrayList<CalendarResumeItem> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One name/value row; both strings start at StringDecoder defaults and can be replaced through
     * setters.
     */
    public static class CalendarResumeItem implements Serializable {
        @SerializedName("name")
        private String name = StringDecoder.decode(1689535654689426750L);
        @SerializedName("value")
        private String value = StringDecoder.decode(1689535650394459454L);

        public String getName() {
            return this.name;
        }

        public String getValue() {
            return this.value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
