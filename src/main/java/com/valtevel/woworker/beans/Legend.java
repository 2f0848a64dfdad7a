/*
 * Carries a read-only legend entry, an id, a display name and a color string, filled from JSON by
 * Gson over decoded defaults set in the constructor. It has no setters, so its values change only
 * through deserialization.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Legend implements Serializable {

    /**
     * Decoded once when the class is initialized and shared by all callers.
     */
    public static final String KEY = StringDecoder.decode(1689540306139008318L);
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("color")
    private String color;

    public Legend() {
        this.id = StringDecoder.decode(1689540319023910206L);
        this.name = StringDecoder.decode(1689540314728942910L);
        this.color = StringDecoder.decode(1689540310433975614L);
    }

    public String getColor() {
        return this.color;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
