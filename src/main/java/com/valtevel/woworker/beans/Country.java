package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Country of a cost center or expense: id and name.
 */
public class Country implements Serializable {

    /**
     * id is a string here, not an int as in some other beans.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
