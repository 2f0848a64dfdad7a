/*
 * Gson model for an answer's id, value and free text, all of which can also be set through
 * setters.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Answer implements Serializable {
    @SerializedName("id")
    private String id = StringDecoder.decode(1689546031330413886L);
    @SerializedName("value")
    private String value = StringDecoder.decode(1689546027035446590L);
    @SerializedName("free_text")
    private String freeText = StringDecoder.decode(1689546022740479294L);

    /**
     * A null free text, for instance after setFreeText(null), is replaced by a StringDecoder
     * fallback; the id and value getters return null unchanged.
     */
    public String getFreeText() {
        String str = this.freeText;
        return str == null ? StringDecoder.decode(1689546018445511998L) : str;
    }

    public String getId() {
        return this.id;
    }

    public String getValue() {
        return this.value;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
