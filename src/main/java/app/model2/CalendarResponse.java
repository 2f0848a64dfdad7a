/*
 * Gson-mapped calendar reply: six day counters plus lists of calendar days, requested days, year
 * labels and resume entries. Getters exist for the four lists, and each one swaps a JSON null for
 * a stored empty list so callers can iterate without checking.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CalendarResume;

import java.util.ArrayList;

import app.prefs.BaseResponse;

public class CalendarResponse extends BaseResponse {

    /**
     * Day counts are floats, so fractional values such as 0.5 days parse without rounding.
     */
    @SerializedName("days")
    private float days = 0;

    @SerializedName("past_year_pending_days")
    private float pastYearPendingDays = 0;

    @SerializedName("pending_days")
    private float pendingDays = 0;

    @SerializedName("enjoyed_days")
    private float enjoyedDays = 0;

    @SerializedName("approved_days")
    private float approvedDays = 0;

    @SerializedName("requested_days")
    private float requestedDays = 0;

    @SerializedName("calendar")
    private ArrayList<CalendarDay> calendar = new ArrayList<>();

    /**
     * Holds the same CalendarDay type as calendar, but is filled from the separate "requests" key.
     */
    @SerializedName("requests")
    private ArrayList<CalendarDay> requests = new ArrayList<>();

    @SerializedName("years")
    private ArrayList<String> years = new ArrayList<>();

    @SerializedName("resume")
    private ArrayList<CalendarResume> resume = new ArrayList<>();

    public ArrayList<CalendarDay> getCalendar() {
        // The replacement list is written back to the field, so items a caller adds to it stay on
        // this response.
        if(calendar == null){
            calendar = new ArrayList<>();
        }
        return calendar;
    }

    public ArrayList<CalendarDay> getRequests() {
        if(requests == null){
            requests = new ArrayList<>();
        }
        return requests;
    }

    public ArrayList<CalendarResume> getResume() {
        if(resume == null){
            resume = new ArrayList<>();
        }
        return resume;
    }

    public ArrayList<String> getYears() {
        if(years == null){
            years = new ArrayList<>();
        }
        return years;
    }
}
