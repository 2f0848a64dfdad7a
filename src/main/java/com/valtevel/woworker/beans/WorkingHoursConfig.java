/*
 * Holds working-hours settings from a server response: a schedule type (flexible or strict),
 * several 0/1 option flags, weekly Timeslot entries, mood and planned-hours sub-configs,
 * incidences and an info text. Flags with a boolean getter go through AppUtils.isTypeOne; the
 * others are returned as raw ints. The duration helpers sum Timeslot.getDuration over the stored
 * list, either for one weekday or for all of them. getTimeslotsByDay filters by the same weekday
 * match.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class WorkingHoursConfig implements Serializable {

    public static final int TYPE_FLEXIBLE = 1;
    public static final int TYPE_STRICT = 2;


    public static final String KEY = StringDecoder.decode(1689546237488844094L);

    @SerializedName("type")
    private int type = TYPE_FLEXIBLE;    // {1: flexible, 2: strict}
    @SerializedName("ask_location")
    private int askLocation = 0;   // true = 1, false = 0
    @SerializedName("allow_deferred")
    private int allowDeferred = 0;   // true = 1, false = 0
    @SerializedName("allow_edition")
    private int allowEdition = 0;   // true = 1, false = 0
    @SerializedName("hide_reminder_working_hours")
    private int hideReminderWorkingHours = 0;   // true = 1, false = 0

    @SerializedName("timeslots")
    private ArrayList<Timeslot> timeslots = new ArrayList<>();
    @SerializedName("timeslot_modified")
    private int timeslotModified = 0;

    /**
     * Has no initializer, so it stays null when the JSON lacks the key, and getMoodIcons then
     * returns null.
     */
    @SerializedName("mood_icons")
    private MoodSettings moodIcons;
    @SerializedName("mood_percent")
    private int moodPercent = 0;

    /**
     * Also has no initializer: getPlannedHoursConfig returns null when "planned_hours_config" is
     * absent.
     */
    @SerializedName("planned_hours_config")
    private PlannedHoursConfig plannedHoursConfig;

    @SerializedName("incidences")
    private ArrayList<WorkingHourIncidence> incidences = new ArrayList<>();

    @SerializedName("hide_current_status")
    private int hideCurrentStatus = 0;   // true = 1, false = 0
    @SerializedName("hide_daily")
    private int hideDaily = 0;   // true = 1, false = 0
    @SerializedName("hide_weekly")
    private int hideWeekly = 0;   // true = 1, false = 0
    @SerializedName("allow_planned")
    private int allowPlanned = 0;   // true = 1, false = 0
    @SerializedName("additional_info")
    private String additionalInfo = StringDecoder.decode(1689546241783811390L);

    /**
     * Swaps a null list for a new empty one kept in the field, so the returned list is live and
     * never null.
     */
    public ArrayList<WorkingHourIncidence> getIncidences() {
        if (incidences == null) {
            incidences = new ArrayList<>();
        }
        return incidences;
    }

    public ArrayList<Timeslot> getTimeslots() {
        if (timeslots == null) {
            timeslots = new ArrayList<>();
        }
        return timeslots;
    }

    /**
     * Builds a new list on each call holding, in stored order, the slots whose getWeekday equals
     * day. Adding to or removing from the result does not change the config, though the Timeslot
     * objects are shared. The day argument must use the same numbering as Timeslot.getWeekday.
     */
    public ArrayList<Timeslot> getTimeslotsByDay(int day) {
        ArrayList<Timeslot> timeslotsDay = new ArrayList<>();
        for (Timeslot ts : this.timeslots) {
            if (ts.getWeekday() == day) {
                timeslotsDay.add(ts);
            }
        }

        return timeslotsDay;
    }

    /**
     * Adds getDuration of each slot on the given weekday into a long. For example, two slots on
     * that day with durations 3600 and 1800 give 5400, and a day with no slots gives 0. The unit
     * is whatever getDuration returns.
     */
    public long getTotalDayDuration(int day) {
        long total = 0;
        for (Timeslot ts : this.timeslots) {
            if (ts.getWeekday() == day) {
                total += ts.getDuration();
            }
        }
        return total;
    }

    /**
     * Same sum without the weekday filter, so it equals the sum of getTotalDayDuration over every
     * weekday value present in the list.
     */
    public long getTotalWeekDuration() {
        long total = 0;
        for (Timeslot ts : this.timeslots) {
            total += ts.getDuration();
        }
        return total;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * allowDeferred, allowEdition and askLocation come back as raw ints, unlike the hide and
     * planned flags, so reading them as 0/1 is left to the caller.
     */
    public int getAllowDeferred() {
        return allowDeferred;
    }

    public int getAllowEdition() {
        return allowEdition;
    }

    public int getAskLocation() {
        return askLocation;
    }

    public MoodSettings getMoodIcons() {
        return moodIcons;
    }

    public int getMoodPercent() {
        return moodPercent;
    }

    public PlannedHoursConfig getPlannedHoursConfig() {
        return plannedHoursConfig;
    }

    public int getTimeslotModified() {
        return timeslotModified;
    }

    public int getType() {
        return type;
    }

    /**
     * This getter and the hide getters below turn the stored 0/1 ints into booleans through
     * AppUtils.isTypeOne; missing keys keep 0.
     */
    public boolean isAllowPlanned() {
        return AppUtils.isTypeOne(allowPlanned);
    }

    public boolean isHideCurrentStatus() {
        return AppUtils.isTypeOne(hideCurrentStatus);
    }

    public boolean isHideDaily() {
        return AppUtils.isTypeOne(hideDaily);
    }

    public boolean isHideReminderWorkingHours() {
        return AppUtils.isTypeOne(hideReminderWorkingHours);
    }

    public boolean isHideWeekly() {
        return AppUtils.isTypeOne(hideWeekly);
    }

    public void setAllowEdition(int allowEdition) {
        this.allowEdition = allowEdition;
    }

    public void setIncidences(ArrayList<WorkingHourIncidence> incidences) {
        this.incidences = incidences;
    }

    public void setMoodIcons(MoodSettings moodIcons) {
        this.moodIcons = moodIcons;
    }

    /**
     * Stores the list as given. getTimeslots turns a later null into an empty list, but
     * getTimeslotsByDay and the duration helpers read the field exactly as stored.
     */
    public void setTimeslots(ArrayList<Timeslot> timeslots) {
        this.timeslots = timeslots;
    }

    /**
     * Any int is accepted. Nothing checks that it is TYPE_FLEXIBLE or TYPE_STRICT.
     */
    public void setType(int type) {
        this.type = type;
    }
}
