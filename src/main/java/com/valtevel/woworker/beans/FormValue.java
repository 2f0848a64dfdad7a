/*
 * Pairs a value id with a title. Both start from decoded constants and are replaced through
 * setters, and the accessors keep the underscore from value_id.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

public class FormValue implements Serializable {

    private String value_id = StringDecoder.decode(1689533459961138494L);
    private String title = StringDecoder.decode(1689533455666171198L);

    public String getTitle() {
        return title;
    }

    public String getValue_id() {
        return value_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue_id(String value_id) {
        this.value_id = value_id;
    }
}
