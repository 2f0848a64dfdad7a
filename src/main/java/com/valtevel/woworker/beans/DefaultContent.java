package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A key and its value in a profile card or a user info field.
 */
public class DefaultContent implements Serializable {

    /**
     * Read-only pair filled by Gson. Either side is null when its key is missing.
     */
    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
