package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Introduction card of working hours: an image and its text.
 */
public class WorkingHourCard implements Serializable {

    /**
     * The JSON key is image_url; the annotation must stay if the field is renamed.
     */
    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("text")
    private String text;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }
}
