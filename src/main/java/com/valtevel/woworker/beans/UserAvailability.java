package com.valtevel.woworker.beans;

import strings.StringDecoder;

import json.JsonField;

/**
 * Class for get the detail of the user available
 */
public class UserAvailability {

    /**
     * Default values stay in place when the JSON has no such field.
     */
    @JsonField("id")
    private String id = StringDecoder.decode(1689537651849219390L);

    @JsonField("type")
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
