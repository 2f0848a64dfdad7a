package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Url of an image or video with its size in pixels.
 */
public class ImageSize implements Serializable {

    @SerializedName("url")
    private String url;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    /**
     * Height comes before width.
     */
    public ImageSize(String url, int height, int width) {
        // Parameters run height before width, unlike the fields. Swapped arguments give a rotated
        // size with no error.
        this.url = url;
        this.height = height;
        this.width = width;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
