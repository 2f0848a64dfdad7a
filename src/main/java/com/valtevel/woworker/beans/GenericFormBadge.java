package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Badge shown under a form field: a message and its colour as a colour string.
 */
public class GenericFormBadge implements Serializable {

    @SerializedName("message")
    private String message;

    /**
     * Raw colour string as sent; nothing here parses or checks it.
     */
    @SerializedName("color")
    private String color;

    public String getMessage() {
        return message;
    }

    public String getColor() {
        return color;
    }
}
