/*
 * Holds a signature record as Gson maps it: link, status, creation time, guid and text as strings,
 * an owner flag kept as a raw int, and attached documents.
 */
package com.valtevel.woworker.beans;

import java.util.ArrayList;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Signature {

    @SerializedName("link")
    private String link;

    @SerializedName("status")
    private String status;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("guid")
    private String guid;

    @SerializedName("text")
    private String text;

    @SerializedName("owner")
    private int owner;

    @SerializedName("documents")
    private ArrayList<DocumentTicket> documents;

    /**
     * documents gets no default here, so it stays null until the JSON or getDocuments fills it.
     */
    public Signature() {
        link = StringDecoder.decode(1689540052735937854L);
        status = StringDecoder.decode(1689540048440970558L);
        createdAt = StringDecoder.decode(1689540044146003262L);
        guid = StringDecoder.decode(1689540039851035966L);
        text = StringDecoder.decode(1689540035556068670L);
        owner = 0;
    }

    /**
     * Creates and stores an empty list when documents is null, so the result is never null.
     */
    public ArrayList<DocumentTicket> getDocuments() {
        if( documents == null )
            this.documents = new ArrayList<DocumentTicket>();

        return documents;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGuid() {
        return guid;
    }

    public String getLink() {
        return link;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    /**
     * Turns the raw owner int into a boolean through AppUtils.isTypeOne.
     */
    public boolean isOwner() {
        return AppUtils.isTypeOne( owner );
    }
}
