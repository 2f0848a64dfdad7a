/*
 * Serializable bean mapped with Gson that holds a hashtag string, an event string and an integer
 * total.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Hashtag implements Serializable {

    @SerializedName(value = "total")
    private int total;

    @SerializedName(value = "hashtag")
    private String hashtag;

    @SerializedName(value = "event")
    private String event;

    /**
     * total starts at 0 and both strings at StringDecoder constants, so keys the JSON omits keep
     * these values.
     */
    public Hashtag() {
        total = 0;
        hashtag = StringDecoder.decode(1689538725591043390L);
        event = StringDecoder.decode(1689538721296076094L);
    }

    public String getEvent() {
        return event;
    }

    public String getHashtag() {
        return hashtag;
    }

    public int getTotal() {
        return total;
    }

    public void setEvent(String _event) {
        event = _event;
    }

    public void setHashtag(String _hasthag) {
        hashtag = _hasthag;
    }

    public void setTotal(int _total) {
        total = _total;
    }
}
