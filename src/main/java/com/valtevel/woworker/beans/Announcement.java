package com.valtevel.woworker.beans;

import java.io.Serializable;

import json.JsonField;

/**
 * Chat announcement bean; both users stay null when the JSON omits them.
 */
public class Announcement implements Serializable {

    @JsonField("second_user")
    private UserChat secondUser;
    @JsonField("type")
    private int type = 0;
    @JsonField("user")
    private UserChat user;

    public UserChat getSecondUser() {
        return secondUser;
    }

    public int getType() {
        return type;
    }

    public UserChat getUser() {
        return user;
    }
}
