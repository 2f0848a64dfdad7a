/*
 * Holds a favourite entry read from JSON: ids, title, text, image URL, date and an int type.
 * Fields have no initializers or setters, so keys missing from the data leave the Strings null and
 * type 0.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

public class Favourite {

    @SerializedName("id")
    private String id;
    /**
     * The key names differ from the fields: destination_parent_id fills parentId and image_url
     * fills image.
     */
    @SerializedName("destination_parent_id")
    private String parentId;
    @SerializedName("destination_id")
    private String destinationId;
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @SerializedName("image_url")
    private String image;
    @SerializedName("date")
    private String date;
    @SerializedName("type")
    private int type;

    public String getDate() {
        return date;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getParentId() {
        return parentId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
