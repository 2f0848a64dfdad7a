package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Group whose content the user may show on the home screen; enabled is 1 when it is shown.
 */
public class GroupContentHome implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    /**
     * An int flag rather than a boolean: 1 means shown. A missing key reads as 0.
     */
    @SerializedName("enabled")
    private int enabled;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getEnabled() {
        return enabled;
    }
}
