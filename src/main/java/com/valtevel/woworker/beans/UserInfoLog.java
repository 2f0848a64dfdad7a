package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import json.JsonField;

public class UserInfoLog implements Serializable {

    /**
     * Both fields default to decoded constants when the JSON leaves them out.
     */
    @JsonField("text")
    private String text = StringDecoder.decode(1689537518705233214L);

    @JsonField("date")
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
