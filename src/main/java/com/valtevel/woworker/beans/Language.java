/*
 * Describes one language entry read by Gson from its key and default fields. Gson runs the
 * no-argument constructor before filling fields, so a JSON object missing a key keeps the
 * constructor's decoded value.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Language implements Serializable {
    @SerializedName("default")
    private String isDefault;
    @SerializedName("key")
    private String key;

    public Language() {
        this.key = StringDecoder.decode(1689536320409357630L);
        this.isDefault = StringDecoder.decode(1689536316114390334L);
    }

    /**
     * Returns true whenever the raw string differs from one decoded constant, so any unexpected
     * value also counts as default. The field must not be null here, because equals is called on
     * it.
     */
    public boolean getIsDefault() {
        boolean result = false;
        if (!this.isDefault.equals(StringDecoder.decode(1689536307524455742L))) {
            result = true;
        }
        return result;
    }

    public String getKey() {
        return this.key;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
