/*
 * Gson fills an award type from the JSON keys type, name and image.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Type of award: the type number, its name and image.
 */
public class AwardType implements Serializable {

    /**
     * The class has no setters, so its values come only from parsing.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
