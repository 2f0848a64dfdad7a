/*
 * Marks a mention of a user inside a text by user id, start location and span length, with
 * optional text. Gson can use the no-argument constructor, which sets the numbers to 0 and the
 * text to a decoded default. The other two constructors take the position values directly.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Mention implements Serializable {
    @SerializedName("length")
    private int length;
    @SerializedName("location")
    private int location;
    @SerializedName("text")
    private String text;
    @SerializedName("user_id")
    private int userId;

    /**
     * Fields are first reset to 0 and the decoded text, then the arguments overwrite the three
     * numbers, so only the text keeps its default.
     */
    public Mention(int userId, int location, int length) {
        this.userId = 0;
        this.location = 0;
        this.length = 0;
        this.text = StringDecoder.decode(1689545949726035262L);
        this.userId = userId;
        this.location = location;
        this.length = length;
    }

    /**
     * Follows the same steps, but the given text finally replaces the decoded default, so passing
     * null leaves the text null.
     */
    public Mention(int userId, int location, int length, String text) {
        this.userId = 0;
        this.location = 0;
        this.length = 0;
        this.text = StringDecoder.decode(1689545945431067966L);
        this.userId = userId;
        this.location = location;
        this.length = length;
        this.text = text;
    }

    public Mention() {
        this.userId = 0;
        this.location = 0;
        this.length = 0;
        this.text = StringDecoder.decode(1689545941136100670L);
    }

    public int getLength() {
        return this.length;
    }

    public int getLocation() {
        return this.location;
    }

    public String getText() {
        return this.text;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
