/*
 * Records one postponed survey: its id, a time value and how many times it was postponed, mapped
 * to JSON keys for Gson.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

public class PostponeSurveyInfo {
    @SerializedName("id")
    private int id;
    @SerializedName("time")
    private long time;
    @SerializedName("count_postpones")
    private int countPostpone;

    public PostponeSurveyInfo(int id, long time, int countPostpone) {
        this.id = id;
        this.time = time;
        this.countPostpone = countPostpone;
    }

    public int getCountPostpone() {
        return countPostpone;
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public void setCountPostpone(int countPostpone) {
        this.countPostpone = countPostpone;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The test is strictly greater: with time 1000, an argument of 1001 gives true and 1000 gives
     * false.
     */
    public boolean timePostponeFinish(long timeInitialUnix) {
        return timeInitialUnix > this.time;
    }
}
