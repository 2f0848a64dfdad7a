package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Score of one activity in the profile: its name and total.
 */
public class Score implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * total is kept as the string sent; nothing here parses it as a number.
     */
    @SerializedName("total")
    private String total;

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }
}
