/*
 * Bundles a MoodCard with the MoodSettings that go with it, read by Gson from the card and
 * settings keys. There is no constructor that sets them, so either part stays null when its key is
 * absent.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

public class Mood {
    @SerializedName("card")
    private MoodCard card;
    @SerializedName("settings")
    private MoodSettings settings;

    public MoodCard getCard() {
        return this.card;
    }

    public MoodSettings getSettings() {
        return this.settings;
    }

    public void setCard(MoodCard moodCard) {
        this.card = moodCard;
    }

    public void setSettings(MoodSettings moodSettings) {
        this.settings = moodSettings;
    }
}
