package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Frame that can be laid over the profile picture. The empty frame is the local "no frame"
 * option and has no url.
 */
public class ProfileFrame implements Serializable {

    @SerializedName("url")
    private String url;

    @SerializedName("name")
    private String name;

    /**
     * Not sent by the server; set locally. There is no setUrl, so a frame built locally, such as
     * the empty one, always returns a null url.
     */
    private boolean emptyFrame;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public boolean isEmptyFrame() {
        return emptyFrame;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmptyFrame(boolean emptyFrame) {
        this.emptyFrame = emptyFrame;
    }
}
