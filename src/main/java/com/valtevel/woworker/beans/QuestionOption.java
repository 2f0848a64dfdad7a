/*
 * Holds one answer option as Gson maps it: score and text as strings, an image reference, and a
 * correctness flag kept as a raw int.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class QuestionOption implements Serializable {

    @SerializedName("score")
    private String score;

    @SerializedName("text")
    private String text;

    @SerializedName("image")
    private String image;

    @SerializedName("is_correct")
    private int isCorrect;

    /**
     * Defaults survive for fields the JSON omits; isCorrect starts at 0.
     */
    public QuestionOption() {
        score = StringDecoder.decode(1689538738475945278L);
        text = StringDecoder.decode(1689538734180977982L);
        image = StringDecoder.decode(1689538729886010686L);
        isCorrect = 0;
    }

    public String getImage() {
        return image;
    }

    public String getScore() {
        return score;
    }

    public String getText() {
        return text;
    }

    /**
     * Turns the raw int into a boolean by passing it to AppUtils.isTypeOne; the int itself is
     * never exposed.
     */
    public boolean isCorrect() {
        return AppUtils.isTypeOne( isCorrect );
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setText(String text) {
        this.text = text;
    }
}
