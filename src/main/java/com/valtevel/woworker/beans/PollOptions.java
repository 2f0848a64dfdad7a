/*
 * Describes one poll option: its id, text, vote count, a selected flag and a correct flag, all
 * mapped from JSON keys. The no-argument constructor gives deserialization its defaults, and the
 * three-argument constructor builds an option locally with zero votes and not selected.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class PollOptions implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("text")
    private String text;
    @SerializedName("votes")
    private int votes;
    @SerializedName("selected")
    private int selected;
    @SerializedName("correct")
    private int correct;

    public PollOptions () {
        this.id = StringDecoder.decode(1689533571630288190L);
        this.text = StringDecoder.decode(1689533567335320894L);
        this.votes = 0;
        this.selected = 0;
        this.correct = 0;
    }

    public PollOptions(String pollOptionId, String optionText, int correct) {
        this.id = StringDecoder.decode(1689533563040353598L);
        StringDecoder.decode(1689533558745386302L);

        this.id = pollOptionId;
        this.text = optionText;
        this.correct = correct;
        this.votes = 0;
        this.selected = 0;
    }

    public String getId() {
        return id;
    }

    public int getSelected() {
        return selected;
    }

    public String getText() {
        return text;
    }

    public int getVotes() {
        return votes;
    }

    /**
     * Passes the stored int to AppUtils.isTypeOne instead of testing it here, so what counts as
     * correct follows that helper.
     */
    public boolean isCorrect () {
        return AppUtils.isTypeOne(correct);
    }
}
