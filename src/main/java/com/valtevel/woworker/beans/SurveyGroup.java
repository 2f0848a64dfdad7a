/*
 * Holds one survey group that Gson fills from JSON: an id, a title, a color and a list of levels.
 * The getters repair missing data. getLevels always hands back a non-null list, and getColor adds
 * a fixed prefix to the color when it lacks one.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class SurveyGroup implements Serializable {

    @SerializedName("group_id")
    private String id = StringDecoder.decode(1689538772835683646L);
    @SerializedName("group_name")
    private String title = StringDecoder.decode(1689538768540716350L);
    @SerializedName("group_color")
    private String color = StringDecoder.decode(1689538764245749054L);
    @SerializedName("levels")
    private ArrayList<SurveyLevel> levels = new ArrayList<>();

    public String getColor() {
        // The decoded prefix goes on only when the color is non-empty and does not contain the
        // decoded marker. The field itself is rewritten, so later calls find the marker and return
        // the color unchanged. An empty or null color is returned as it is.
        if (!TextUtils.isEmpty(color) && !color.contains(StringDecoder.decode(1689538759950781758L))) {
            color = StringDecoder.decode(1689538751360847166L) + color;
        }
        return color;
    }

    public ArrayList<SurveyLevel> getLevels() {
        // An explicit null in the JSON makes Gson store null here, bypassing the initializer. An
        // empty list is stored in its place, so later additions to the returned list stay on this
        // object.
        if (levels == null) {
            levels = new ArrayList<>();
        }
        return levels;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
