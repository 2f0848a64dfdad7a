/*
 * Serializable, Gson-mapped log entry holding a text and a date, both kept as strings exactly as
 * received. It has only getters, so it is not changed after parsing.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class UserInfoLog implements Serializable {

    @SerializedName("text")
    private String text = StringDecoder.decode(1689537518705233214L);

    @SerializedName("date")
    private String date = StringDecoder.decode(1689537514410265918L);

    public UserInfoLog(){

    }

    public String getDate(){
        return date;
    }

    public String getText(){
        return text;
    }
}
