/*
 * Describes one story item deserialized from JSON. It is Serializable, so instances can go through
 * Java serialization as a whole. String fields start from values decoded by StringDecoder. The two
 * int flags are exposed as booleans through AppUtils.isTypeOne rather than through raw getters.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class WhatsupStory implements Serializable {

    @SerializedName("id")
    private String id = StringDecoder.decode(1689545936841133374L);
    @SerializedName("title")
    private String title = StringDecoder.decode(1689545932546166078L);
    @SerializedName("image")
    private String image = StringDecoder.decode(1689545928251198782L);
    @SerializedName("important")
    private int important = 0;  // true = 1, false = 0
    @SerializedName("important_read")
    private int importantRead = 0; // true = 1, false = 0
    /**
     * Filled from the "area_name" key, although the field and its getter use the word group;
     * "area_image" maps to groupImage the same way.
     */
    @SerializedName("area_name")
    private String groupName = StringDecoder.decode(1689545923956231486L);
    @SerializedName("area_image")
    private String groupImage = StringDecoder.decode(1689545919661264190L);

    public String getGroupImage() {
        return groupImage;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Delegates to AppUtils.isTypeOne on the raw int. Per the field comment, 1 means true, so a
     * story whose JSON lacks the key keeps the default 0.
     */
    public boolean isImportant() {
        return AppUtils.isTypeOne(important);
    }

    /**
     * Same conversion for importantRead, which is independent of important; a story can be read
     * without being important.
     */
    public boolean isImportantRead() {
        return AppUtils.isTypeOne(importantRead);
    }
}
