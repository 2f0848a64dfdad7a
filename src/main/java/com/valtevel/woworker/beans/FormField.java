/*
 * Describes one form field: numeric id, external id, title, placeholder, an int type, a required
 * flag and an editable int array, each mapped to a JSON key with a getter and setter. Strings
 * start from decoded constants and ints from 0, while editable starts as null.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class FormField implements Serializable {

    @SerializedName("id")
    private int id = 0;
    @SerializedName("external_id")
    private String externalId = StringDecoder.decode(1689534684026817854L);
    @SerializedName("title")
    private String title = StringDecoder.decode(1689534679731850558L);
    @SerializedName("placeholder")
    private String placeholder = StringDecoder.decode(1689534675436883262L);
    @SerializedName("type")
    private int type = 0;
    /**
     * Kept as an int and returned unchanged by getRequired; no boolean conversion happens here.
     */
    @SerializedName("required")
    private int required = 0;
    /**
     * Has no initializer, so it stays null until the data or setEditable supplies an array.
     */
    @SerializedName("editable")
    private int[] editable;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getRequired() {
        return required;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getTitle() {
        return title;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    /**
     * Returns the stored array itself, not a copy, so writes by the caller change this field. It
     * may be null.
     */
    public int[] getEditable() {
        return editable;
    }

    public void setEditable(int[] editable) {
        this.editable = editable;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
