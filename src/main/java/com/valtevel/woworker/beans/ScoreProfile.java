/*
 * Groups scores as Gson maps them: one list under "sum", one under "no_sum", and an int total. The
 * total is stored as given; nothing here derives it from the lists.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ScoreProfile implements Serializable {

    @SerializedName("sum")
    private ArrayList<Score> activitySum;

    @SerializedName("no_sum")
    private ArrayList<Score> activityNoSum;

    @SerializedName("total")
    private int totalScore;

    public ScoreProfile() {
        this.activitySum = new ArrayList<>();
        this.activityNoSum = new ArrayList<>();
        this.totalScore = 0;
    }

    /**
     * A null list, whether from the JSON or from the setter, is replaced by a stored empty one, so
     * callers can always iterate the result.
     */
    public ArrayList<Score> getActivityNoSum() {
        if( activityNoSum == null )
            this.activityNoSum = new ArrayList<>();

        return activityNoSum;
    }

    public ArrayList<Score> getActivitySum() {
        if( activitySum == null )
            this.activitySum = new ArrayList<>();

        return activitySum;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setActivityNoSum(ArrayList<Score> activityNoSum) {
        this.activityNoSum = activityNoSum;
    }

    public void setActivitySum(ArrayList<Score> activitySum) {
        this.activitySum = activitySum;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
