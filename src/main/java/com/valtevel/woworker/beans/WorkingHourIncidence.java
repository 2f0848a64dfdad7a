package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Incidence a working-hour record may carry: id, type, name and a comment. Type 3 is the
 * deferred-date incidence: it is filled in as a dated form and its times are not edited.
 */
public class WorkingHourIncidence implements Serializable {

    @SerializedName("id")
    private int id;

    /**
     * type has no setter, so only the server sets it. An incidence built locally keeps 0.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("name")
    private String name;

    @SerializedName("comment")
    private String comment;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Only type 3 counts as deferred-date. A missing type reads as 0 and returns false.
     */
    public boolean isTypeDeferredDate() {
        return type == 3;
    }
}
