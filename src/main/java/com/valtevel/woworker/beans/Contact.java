package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Contact shared in a chat message: a name and a phone number.
 */
public class Contact implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * The phone is a plain string with no format check. The setters allow a contact to be built
     * locally.
     */
    @SerializedName("phone")
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
