/*
 * Pairs a title with a help document URL. Both are fixed in the constructor, and no setters exist;
 * either may be null if passed as null.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

public class EvaluationHeader implements Serializable {

    private String title;
    private String helpDocumentUrl;

    public EvaluationHeader(String title, String helpDocumentUrl) {
        this.title = title;
        this.helpDocumentUrl = helpDocumentUrl;
    }

    public String getHelpDocumentUrl() {
        return helpDocumentUrl;
    }

    public String getTitle() {
        return title;
    }
}
