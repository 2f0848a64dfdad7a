/*
 * Carries survey statistics for one group, read from JSON by Gson: the group id, name, icon and
 * total participation count. Each field starts at a default, and participation starts at zero, so
 * a key missing from the JSON leaves that default in place. The getters return stored values
 * unchanged.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class SurveyStatistic implements Serializable {

    @SerializedName("group_id")
    private String id = StringDecoder.decode(1689534537997929790L);
    @SerializedName("group_name")
    private String title = StringDecoder.decode(1689534533702962494L);
    @SerializedName("group_icon")
    private String groupIcon = StringDecoder.decode(1689534529407995198L);
    @SerializedName("total_participation")
    private int totalParticipation = 0;

    public String getGroupIcon() {
        return groupIcon;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalParticipation() {
        return totalParticipation;
    }
}
