/*
 * Gson model of an award: id, image, title, date, expiration date, an integer value and a nested
 * AwardType read from award_type.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Award implements Serializable {
    /**
     * Constant string from StringDecoder, shared by all instances and separate from any JSON
     * field.
     */
    public static final String KEY = StringDecoder.decode(1689535238077599038L);
    @SerializedName("id")
    private String id = StringDecoder.decode(1689535259552435518L);
    @SerializedName("image")
    private String image = StringDecoder.decode(1689535255257468222L);
    @SerializedName("date")
    private String date = StringDecoder.decode(1689535250962500926L);
    @SerializedName("title")
    private String title = StringDecoder.decode(1689535246667533630L);
    @SerializedName("value")
    private int value = 0;
    @SerializedName("expiration_date")
    private String expirationDate = StringDecoder.decode(1689535242372566334L);
    /**
     * Stays null when award_type is absent, so callers of getAwardType must handle null; value
     * likewise defaults to 0.
     */
    @SerializedName("award_type")
    private AwardType awardType;

    public AwardType getAwardType() {
        return this.awardType;
    }

    public String getDate() {
        return this.date;
    }

    public String getExpirationDate() {
        return this.expirationDate;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getTitle() {
        return this.title;
    }

    public int getValue() {
        return this.value;
    }
}
