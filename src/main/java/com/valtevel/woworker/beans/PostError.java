/*
 * Holds a help text and a group's id, name and image, read from JSON through the SerializedName
 * keys over decoded defaults set by the constructor.
 */
package com.valtevel.woworker.beans;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class PostError {
    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly, bypassing the getters.
     */
    @SerializedName("help_text")
    String helpText;
    @SerializedName("group_id")
    String groupId;
    @SerializedName("group_name")
    String groupName;
    @SerializedName("group_image")
    String groupImage;

    public PostError() {
        this.helpText = StringDecoder.decode(1689535723408903486L);
        this.groupId = StringDecoder.decode(1689535719113936190L);
        this.groupName = StringDecoder.decode(1689535714818968894L);
        this.groupImage = StringDecoder.decode(1689535710524001598L);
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

    public String getHelpText() {
        return helpText;
    }
}
