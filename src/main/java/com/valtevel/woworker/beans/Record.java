package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Record of a documentary area (a wiki entry): id, title and image.
 */
public class Record implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

    /**
     * A record known only by its id, to be loaded later.
     */
    public Record(String id) {
        // Only id is set. Title and image stay null until a full record is read from the server.
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
