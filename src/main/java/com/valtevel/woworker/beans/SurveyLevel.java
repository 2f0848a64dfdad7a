package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Level of a survey group, holding its questions.
 */
public class SurveyLevel implements Serializable {

    @SerializedName("questions")
    private ArrayList<Question> questions;

    /**
     * Null when the key is missing. The list itself is returned, so callers' changes show here.
     */
    public ArrayList<Question> getQuestions() {
        return questions;
    }
}
