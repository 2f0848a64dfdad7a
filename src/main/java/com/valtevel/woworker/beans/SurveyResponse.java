package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One answer a user gave to a survey: its name, date, total score and status detail, and the
 * questions with their answers.
 */
public class SurveyResponse implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("date")
    private String date;

    @SerializedName("status_detail")
    private String statusDetail;

    /**
     * Status detail and total score are kept as strings as sent; neither is parsed here.
     */
    @SerializedName("total_score")
    private String totalScore;

    @SerializedName("questions")
    private ArrayList<Question> questions;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public ArrayList<Question> getQuestions() {
        // The list itself is returned, null when the key is missing, so callers' changes affect
        // this response.
        return questions;
    }
}
