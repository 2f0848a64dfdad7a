/*
 * State of the user's working day as the server reports it: day and week durations and totals, the
 * current Interval, the WorkingHoursConfig and several int flags. isIntervalOpen, isDayTotalEmpty
 * and isWorkingAvailable derive booleans from those fields. The two setters let local code replace
 * the interval and config held here without a new response.
 */
package app.model2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.AppUtils;

import app.prefs.BaseResponse;
import strings.StringDecoder;

public class WorkingDayStatus extends BaseResponse {
    /**
     * Decoded once when the class loads and shared as a public constant.
     */
    public static final String PLACEHOLDER = StringDecoder.decode(1689695539141987646L);

    /**
     * The durations and totals are plain ints passed through unchanged. No unit conversion happens
     * here.
     */
    @SerializedName("day_duration")
    private int dayDuration;

    @SerializedName("interval")
    private Interval interval;

    @SerializedName("config")
    private WorkingHoursConfig config;

    @SerializedName("week_duration")
    private int weekDuration;

    @SerializedName("day_total")
    private int dayTotal;

    @SerializedName("week_total")
    private int weekTotal;

    @SerializedName("introduction")
    private int introduction;

    @SerializedName("last_date_out")
    private String lastDateOut;

    @SerializedName("show_mood")
    private int showMood;

    @SerializedName("user_availability")
    private int userAvailability;

    @SerializedName("current_day_is_planned")
    private int currentDayIsPlanned;

    /**
     * interval and config are not set here, so getInterval and getConfig return null until the
     * JSON or a setter supplies them.
     */
    public WorkingDayStatus() {
        dayDuration = 0;
        weekDuration = 0;
        dayTotal = 0;
        weekTotal = 0;
        introduction = 0;
        lastDateOut = StringDecoder.decode(1689695543436954942L);
        showMood = 0;
        userAvailability = 0;
        currentDayIsPlanned = 0;
    }

    public boolean isCurrentDayPlanned() {
        // Converts the raw int through AppUtils.isTypeOne, like the boolean flags in the other
        // models.
        return AppUtils.isTypeOne(currentDayIsPlanned);
    }

    public int getDayDuration() {
        return dayDuration;
    }

    public int getDayTotal() {
        return dayTotal;
    }

    public Interval getInterval() {
        return interval;
    }

    public int getIntroduction() {
        return introduction;
    }

    public String getLastDateOut() {
        return lastDateOut;
    }

    public int getShowMood() {
        return showMood;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public int getWeekDuration() {
        return weekDuration;
    }

    public int getWeekTotal() {
        return weekTotal;
    }

    public WorkingHoursConfig getConfig() {
        return config;
    }

    public boolean isDayTotalEmpty() {
        // Only an exact zero counts as empty. A negative total would report false.
        return dayTotal == 0;
    }

    public boolean isWorkingAvailable() {
        // Availability is compared with the literal 3, and every other value counts as available,
        // including the default 0. For example, 3 gives false and 1 gives true.
        return getUserAvailability() != 3;
    }

    public boolean isIntervalOpen() {
        // The null check comes first, so a missing interval counts as closed. TextUtils.isEmpty
        // counts both a null and a zero-length date out as open. For example, an interval whose
        // dateOut is null gives true, and a null interval gives false.
        return getInterval() != null && TextUtils.isEmpty(getInterval().getDateOut());
    }

    public void setInterval(Interval interval) {
        // Replacing the interval changes what isIntervalOpen returns on its next call.
        this.interval = interval;
    }

    public void setConfig(WorkingHoursConfig config) {
        this.config = config;
    }
}
