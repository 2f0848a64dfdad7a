/*
 * Holds the planned-hours settings read from JSON by Gson: the start, end and duration of the
 * planned interval as strings, plus a day limit. The no-argument constructor sets decoded string
 * defaults and a zero limit. The class offers only getters, so its values are set only by the
 * constructor or by deserialization.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class PlannedHoursConfig implements Serializable {
    @SerializedName("planned_interval_time_start")
    private String plannedIntervalTimeStart;

    @SerializedName("planned_interval_time_end")
    private String plannedIntervalTimeEnd;

    /**
     * Mapped from the key planned_interval_duration, which has no time segment, unlike the field
     * name.
     */
    @SerializedName("planned_interval_duration")
    private String plannedIntervalTimeDuration;

    @SerializedName("planned_limit_days")
    private int plannedLimitDays;

    public PlannedHoursConfig() {
        this.plannedIntervalTimeStart = StringDecoder.decode(1689538794310520126L);
        this.plannedIntervalTimeEnd = StringDecoder.decode(1689538790015552830L);
        this.plannedIntervalTimeDuration = StringDecoder.decode(1689538785720585534L);
        this.plannedLimitDays = 0;
    }


    public String getPlannedIntervalTimeDuration() {
        return plannedIntervalTimeDuration;
    }

    public String getPlannedIntervalTimeEnd() {
        return plannedIntervalTimeEnd;
    }

    public String getPlannedIntervalTimeStart() {
        return plannedIntervalTimeStart;
    }

    public int getPlannedLimitDays() {
        return plannedLimitDays;
    }
}
