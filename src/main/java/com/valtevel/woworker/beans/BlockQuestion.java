/*
 * Gson model of a question block: id, title, description, custom and optional flags, the selected
 * option and a referenced block; setters also allow filling it by hand.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class BlockQuestion implements Serializable {
    /**
     * Shared constant from StringDecoder, separate from the JSON fields.
     */
    public static final String KEY = StringDecoder.decode(1689534602422439230L);
    /**
     * -1 remains when the id key is missing, as it does for blockReference and selectedOptionId,
     * so -1 means the key was absent or was explicitly set to -1.
     */
    @SerializedName("id")
    private int id = -1;
    @SerializedName("title")
    private String title = StringDecoder.decode(1689534611012373822L);
    @SerializedName("description")
    private String description = StringDecoder.decode(1689534606717406526L);
    /**
     * custom and optional hold raw integers: isCustom and isOptional convert them with
     * AppUtils.isTypeOne, while setCustom and setOptional take the raw integer.
     */
    @SerializedName("custom")
    private int custom = 0;
    @SerializedName("optional")
    private int optional = 0;
    /**
     * Held as a double, so a JSON number with a fraction is accepted; the default -1.0 remains
     * when the key is missing.
     */
    @SerializedName("selected_option_id")
    private double selectedOptionId = -1.0d;
    @SerializedName("block_reference")
    private int blockReference = -1;

    public int getBlockReference() {
        return this.blockReference;
    }

    public String getDescription() {
        return this.description;
    }

    public int getId() {
        return this.id;
    }

    public double getSelectedOptionId() {
        return this.selectedOptionId;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isCustom() {
        return AppUtils.isTypeOne(this.custom);
    }

    public boolean isOptional() {
        return AppUtils.isTypeOne(this.optional);
    }

    public void setBlockReference(int blockReference) {
        this.blockReference = blockReference;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptional(int optional) {
        this.optional = optional;
    }

    public void setSelectedOptionId(double selectedOptionId) {
        this.selectedOptionId = selectedOptionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
