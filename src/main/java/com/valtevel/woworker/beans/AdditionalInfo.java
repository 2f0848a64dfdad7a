/*
 * Serializable holder built with a URL, a document name and a document URL, exposed only through
 * getters, so nothing changes the values after construction.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

public class AdditionalInfo implements Serializable {
    private String url = StringDecoder.decode(1689536333294259518L);
    private String documentUrl;
    private String documentName = StringDecoder.decode(1689536328999292222L);

    /**
     * Arguments are stored as given, so a null argument replaces the field's StringDecoder
     * default.
     */
    public AdditionalInfo(String url, String documentName, String documentUrl) {
        StringDecoder.decode(1689536324704324926L);
        this.url = url;
        this.documentName = documentName;
        this.documentUrl = documentUrl;
    }

    public String getDocumentName() {
        return this.documentName;
    }

    public String getDocumentUrl() {
        return this.documentUrl;
    }

    public String getUrl() {
        return this.url;
    }
}
