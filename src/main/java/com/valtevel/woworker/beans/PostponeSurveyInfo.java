package com.valtevel.woworker.beans;

import serialization.JsonField;

/**
 * Postponement record for one survey: its id, a time, and how many times it has been postponed.
 */
public class PostponeSurveyInfo {
    @JsonField("id")
    private int id;
    @JsonField("time")
    private long time;
    @JsonField("count_postpones")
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
     * True only when the given time is strictly later than the stored time. Equal values still
     * count as postponed.
     */
    public boolean timePostponeFinish(long timeInitialUnix) {
        return timeInitialUnix > this.time;
    }
}
