/*
 * Gson model of a banner's text and an integer severity, which is 0 when the severity key is
 * absent.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class BannerExpense implements Serializable {
    @SerializedName("text")
    private String text = StringDecoder.decode(1689540645441424702L);
    @SerializedName("severity")
    private int severity = 0;

    public int getSeverity() {
        return this.severity;
    }

    public String getText() {
        return this.text;
    }
}
