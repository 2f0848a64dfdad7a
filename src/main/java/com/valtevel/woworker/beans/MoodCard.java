/*
 * Carries one mood card: the mood id, a big and a small image string, and a text, filled by Gson
 * over defaults set in the constructor. Every field has a setter, so a card can also be built or
 * edited in code. Unlike MoodSettings, it does not implement Serializable.
 */
package com.valtevel.woworker.beans;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class MoodCard {
    @SerializedName("id_mood")
    private int idMood;
    @SerializedName("image_big")
    private String imageBig;
    @SerializedName("image_small")
    private String imageSmall;
    @SerializedName("text")
    private String text;

    public MoodCard() {
        this.idMood = 0;
        this.imageSmall = StringDecoder.decode(1689535349746748734L);
        this.imageBig = StringDecoder.decode(1689535345451781438L);
        this.text = StringDecoder.decode(1689535341156814142L);
    }

    public int getIdMood() {
        return this.idMood;
    }

    public String getImageBig() {
        return this.imageBig;
    }

    public String getImageSmall() {
        return this.imageSmall;
    }

    public String getText() {
        return this.text;
    }

    public void setIdMood(int idMood) {
        this.idMood = idMood;
    }

    public void setImageBig(String imageBig) {
        this.imageBig = imageBig;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public void setText(String text) {
        this.text = text;
    }
}
