package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * User a ticket can be assigned to: id, name and username.
 */
public class AssignableTicket implements Serializable {

    /**
     * Read only: values come from Gson alone. A missing id reads as 0, and missing strings as
     * null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("username")
    private String username;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }
}
