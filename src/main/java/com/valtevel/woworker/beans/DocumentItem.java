package com.valtevel.woworker.beans;

import android.net.Uri;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Document attached to a story or expense: its url and file name once uploaded, its title,
 * and the local uri while it is picked. The uri is not kept when the item is serialized.
 */
public class DocumentItem implements Serializable {

    @SerializedName("url")
    private String url;

    @SerializedName("title")
    private String title;

    @SerializedName("file_name")
    private String fileName;

    /**
     * Transient: neither Java serialization nor Gson keeps it. After a round trip the uri is null,
     * and only url, title and fileName remain.
     */
    private transient Uri uri;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
