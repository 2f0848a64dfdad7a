/*
 * Describes one numbered version of a legal text together with the responses recorded for it; it
 * sits in LegalHistory's versions list and holds LegalResponse entries.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class LegalVersion implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("responses")
    private ArrayList<LegalResponse> responses;

    public LegalVersion() {
        this.id = 0x00000000;
        this.title = StringDecoder.decode(1689538742770912574L);
        this.responses = new ArrayList<>();
    }

    /**
     * Swaps a null responses list for an empty one kept in the field, so the returned list is the
     * live list and anything added through it is stored in this version.
     */
    public ArrayList<LegalResponse> getResponses() {
        if (responses == null) { responses = new ArrayList<>(); };
        return responses;
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setId(int in) {
        this.id = in;
    }

    public void setResponses(ArrayList<LegalResponse> re) {
        this.responses = re;
    }

    public void setTitle(String ti) {
        this.title = ti;
    }
}
