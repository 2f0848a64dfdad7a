/*
 * Records one answer to a legal version: the date it was given and an integer acceptance value,
 * both read by Gson and both replaceable through setters. Unlike Legal, it returns the acceptance
 * value raw, not as a boolean.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class LegalResponse implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("accepted")
    private int accepted;

    public LegalResponse() {
        this.date = StringDecoder.decode(1689538884504833342L);
        this.accepted = 0x00000000;
    }

    public int getAccepted() {
        return this.accepted;
    }

    public String getDate() {
        return this.date;
    }

    public void setAccepted(int acpt) {
        this.accepted = acpt;
    }

    public void setDate(String no) {
        this.date = no;
    }
}
