/*
 * Describes one survey item deserialized from JSON. It is Serializable, so instances can go
 * through Java serialization whole. String fields start from values decoded by StringDecoder. The
 * mandatory and completed 0/1 flags are exposed only as booleans through AppUtils.isTypeOne.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class WhatsupSurvey implements Serializable {

    @SerializedName("id")
    private String id = StringDecoder.decode(1689540340498746686L);
    @SerializedName("title")
    private String title = StringDecoder.decode(1689540336203779390L);
    @SerializedName("image")
    private String image = StringDecoder.decode(1689540331908812094L);
    @SerializedName("mandatory")
    private int mandatory = 0;  // true = 1, false = 0
    @SerializedName("completed")
    private int completed = 0;   // true = 1, false = 0
    /**
     * Mapped from the "area_name" JSON key despite the group naming; groupImage likewise comes
     * from "area_image".
     */
    @SerializedName("area_name")
    private String groupName = StringDecoder.decode(1689540327613844798L);
    @SerializedName("area_image")
    private String groupImage = StringDecoder.decode(1689540323318877502L);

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
     * Delegates to AppUtils.isTypeOne on the raw int. Per the field comment, 1 is true, and a
     * missing key leaves the default 0.
     */
    public boolean isCompleted() {
        return AppUtils.isTypeOne(completed);
    }

    /**
     * Same conversion for mandatory; the two flags are stored and read independently of each
     * other.
     */
    public boolean isMandatory() {
        return AppUtils.isTypeOne(mandatory);
    }
}
