package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Status of a story; carried as a whole between the composer, drafts and stories.
 */
public class Status implements Serializable {
    /**
     * With no SerializedName, Gson maps this by its field name, id.
     */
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
