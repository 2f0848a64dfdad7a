/*
 * Gson-mapped availability entry with an id string and an int type. Gson keeps the field defaults
 * here for any value the JSON omits.
 */
package com.valtevel.woworker.beans;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

/**
 * Class for get the detail of the user available
 */
public class UserAvailability {

    @SerializedName("id")
    private String id = StringDecoder.decode(1689537651849219390L);

    @SerializedName("type")
    private int type = 0;

    public UserAvailability(){

    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
