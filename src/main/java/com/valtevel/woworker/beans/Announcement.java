/*
 * Gson model naming a user, a second user and an integer type; without their keys the users stay
 * null and the type stays 0.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Announcement implements Serializable {

    @SerializedName("second_user")
    private UserChat secondUser;
    @SerializedName("type")
    private int type = 0;
    @SerializedName("user")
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
