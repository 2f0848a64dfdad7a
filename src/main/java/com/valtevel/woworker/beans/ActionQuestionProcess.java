/*
 * Gson model for one answer option of a question, holding its id (read from option_id), text,
 * image and a correctness flag.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class ActionQuestionProcess implements Serializable {
    @SerializedName("option_id")
    private String id = StringDecoder.decode(1689545485869567294L);
    @SerializedName("text")
    private String text = StringDecoder.decode(1689545481574599998L);
    @SerializedName("image")
    private String image = StringDecoder.decode(1689545477279632702L);
    /**
     * Kept as the raw JSON integer and converted by isCorrect through AppUtils.isTypeOne; a
     * missing key leaves 0.
     */
    @SerializedName("is_correct")
    private int isCorrect = 0;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return AppUtils.isTypeOne(isCorrect);
    }

    public String getImage() {
        return image;
    }
}
