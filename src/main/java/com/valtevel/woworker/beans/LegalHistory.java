/*
 * Groups the versions of one legal text under an id and a title, as read by Gson; each
 * LegalVersion in turn carries its own responses.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class LegalHistory implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("versions")
    private ArrayList<LegalVersion> versions;

    public LegalHistory() {
        this.id = StringDecoder.decode(1689537424215952702L);
        this.title = StringDecoder.decode(1689537419920985406L);
        this.versions = new ArrayList<LegalVersion>();
    }

    /**
     * Replaces a null list, which an explicit JSON null or setVersions(null) can leave, with an
     * empty one stored in the field, so callers can iterate or add without a null check and the
     * additions stay on this object.
     */
    public ArrayList<LegalVersion> getVersions() {
        if (versions == null) versions = new ArrayList<>();
        return versions;
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setId(String no) {
        this.id = no;
    }

    public void setTitle (String ti) {
        this.title = ti;
    }

    public void setVersions(ArrayList<LegalVersion> ve) {
        this.versions = ve;
    }
}
