package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Option of an evaluation block: id, name and its colour as a colour string.
 */
public class BlockOption implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Kept as the raw colour string. Nothing here checks or parses it, so callers get it as sent.
     */
    @SerializedName("color")
    private String color;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
