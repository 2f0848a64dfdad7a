package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Option offered for a story in a popup list.
 */
public class StoryOption implements Serializable {

    /**
     * Only the title is read; Gson skips any other key in the JSON.
     */
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
