/*
 * Read-only record of one change entry from JSON, giving who made it, when and its description,
 * each a string with a decoded default and no setters.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class ChangeLog implements Serializable {
    @SerializedName("user_name")
    private String userName = StringDecoder.decode(1689540276074237246L);
    @SerializedName("date")
    private String date = StringDecoder.decode(1689540271779269950L);
    @SerializedName("description")
    private String description = StringDecoder.decode(1689540267484302654L);

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getUserName() {
        return userName;
    }
}
