package com.valtevel.woworker.beans;

import java.io.Serializable;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a document attached to a ticket, with confidential and digital-signature flags, a
 * ticket document id, file name, display name, URL and a security pin. Both constructors set
 * decoded default values for filename and securityPin. Gson uses the no-argument constructor, so
 * those defaults stay unless the JSON replaces them.
 */
public class DocumentTicket implements Serializable {

    @SerializedName("confidential")
    private int confidential;
    @SerializedName("digital_sign")
    private int digitalSign;
    @SerializedName("id_ticketdocument")
    private String idTicketDocument;
    @SerializedName("filename")
    private String filename;
    private String securityPin;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public DocumentTicket() {
        filename = StringDecoder.decode(1689535212307795262L);
        securityPin = StringDecoder.decode(1689535208012827966L);
    }

    public DocumentTicket(String filename, String name, String url) {
        // The value assigned here is replaced by the filename argument two lines below, so only
        // securityPin keeps its decoded default in this constructor.
        this.filename = StringDecoder.decode(1689535203717860670L);
        securityPin = StringDecoder.decode(1689535199422893374L);
        this.filename = filename;
        this.name = name;
        this.url = url;
    }

    public int getConfidential() {
        // Returned as the raw integer, unlike digitalSign, which is read through
        // AppUtils.isTypeOne.
        return confidential;
    }

    public String getFilename() {
        return filename;
    }

    public String getIdTicketDocument() {
        return idTicketDocument;
    }

    public String getName() {
        return name;
    }

    public String getSecurityPin() {
        return securityPin;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDigitalSign() {
        return AppUtils.isTypeOne(digitalSign);
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setIdTicketDocument(String idTicketDocument) {
        this.idTicketDocument = idTicketDocument;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecurityPin(String securityPin) {
        this.securityPin = securityPin;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
