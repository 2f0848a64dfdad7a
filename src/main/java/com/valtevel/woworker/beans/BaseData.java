package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A key and its value: a text of the string tables of the server, an option of a list or a
 * request parameter.
 */
public class BaseData implements Serializable {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    /**
     * The only way to build one in code. Key and value are kept as given, null included.
     */
    public BaseData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
