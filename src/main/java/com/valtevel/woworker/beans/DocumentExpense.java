/*
 * Holds the title and URL of a document attached to an expense, as read by Gson.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class DocumentExpense implements Serializable {

    @SerializedName("title")
    private String title = StringDecoder.decode(1689535731998838078L);
    @SerializedName("url")
    private String url = StringDecoder.decode(1689535727703870782L);

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}
