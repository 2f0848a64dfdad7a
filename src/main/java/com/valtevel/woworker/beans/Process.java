/*
 * Describes a process read from JSON: its identity, text and image, area fields, progress percent,
 * dates, duration, a blocked flag with a message, category data and a config list of ProcessAction
 * entries. The constructor sets every field to a decoded string, zero or an empty list, so keys
 * absent from the JSON keep those defaults. The only logic is in getConfig and isBlocked.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Process implements Serializable {
    /**
     * Public constant for this type, decoded once when the class is initialized.
     */
    public static final String KEY = StringDecoder.decode(1689540134340316478L);

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String image;

    /**
     * The keys area_image, area_name and area_id fill the fields named groupImage, groupName and
     * groupId, which the group getters return.
     */
    @SerializedName("area_image")
    private String groupImage;

    @SerializedName("area_name")
    private String groupName;

    @SerializedName("area_id")
    private String groupId;

    /**
     * Stored as a double; it stays 0 when the key is absent.
     */
    @SerializedName("percent")
    private double percent;

    @SerializedName("finish_date")
    private String finishDate;

    @SerializedName("completed_date")
    private String completedDate;

    @SerializedName("duration")
    private int duration;

    /**
     * Kept as the raw int from JSON; isBlocked turns it into a boolean.
     */
    @SerializedName("blocked")
    private int blocked;

    @SerializedName("blocked_msg")
    private String blockedMsg;

    @SerializedName("config")
    private ArrayList<ProcessAction> config;

    @SerializedName("category_type_id")
    private String categoryTypeId;

    @SerializedName("category_type")
    private String categoryType;

    @SerializedName("subcategory_type_id")
    private String subcategoryTypeId;

    @SerializedName("subcategory_type")
    private String subcategoryType;

    /**
     * None of the fields has an initializer, so every default comes from here, including the empty
     * config list.
     */
    public Process() {
        this.id = StringDecoder.decode(1689540194469858622L);
        this.name = StringDecoder.decode(1689540190174891326L);
        this.description = StringDecoder.decode(1689540185879924030L);
        this.image = StringDecoder.decode(1689540181584956734L);
        this.groupImage = StringDecoder.decode(1689540177289989438L);
        this.groupName = StringDecoder.decode(1689540172995022142L);
        this.groupId = StringDecoder.decode(1689540168700054846L);
        this.percent = 0;
        this.finishDate = StringDecoder.decode(1689540164405087550L);
        this.completedDate = StringDecoder.decode(1689540160110120254L);
        this.duration = 0;
        this.blocked = 0;
        this.blockedMsg = StringDecoder.decode(1689540155815152958L);
        this.config = new ArrayList<>();
        this.categoryTypeId = StringDecoder.decode(1689540151520185662L);
        this.categoryType = StringDecoder.decode(1689540147225218366L);
        this.subcategoryTypeId = StringDecoder.decode(1689540142930251070L);
        this.subcategoryType = StringDecoder.decode(1689540138635283774L);
    }

    /**
     * If config is null at call time, a new empty list is stored and returned, so the result is
     * never null; the stored list itself is returned, so edits to it change this process.
     */
    public ArrayList<ProcessAction> getConfig() {
        if (this.config == null) this.config = new ArrayList<>();
        return config;
    }

    public String getBlockedMsg() {
        return blockedMsg;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getCategoryTypeId() {
        return categoryTypeId;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getGroupId() {
        return groupId;
    }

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

    public String getName() {
        return name;
    }

    public double getPercent() {
        return percent;
    }

    public String getSubcategoryType() {
        return subcategoryType;
    }

    public String getSubcategoryTypeId() {
        return subcategoryTypeId;
    }

    /**
     * Delegates to AppUtils.isTypeOne on the stored blocked value, so what counts as blocked is
     * decided by that helper.
     */
    public boolean isBlocked() {
        return AppUtils.isTypeOne(blocked);
    }
}
