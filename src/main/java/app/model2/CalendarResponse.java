package app.model2;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CalendarResume;

import java.util.ArrayList;

import app.prefs.BaseResponse;

/**
 * Holiday calendar data. The day counts are floats, so half days fit, such as 2.5. The counts have
 * no getters here.
 */
public class CalendarResponse extends BaseResponse {

    @s9.c_2("days")
    private float days = 0;

    @s9.c_2("past_year_pending_days")
    private float pastYearPendingDays = 0;

    @s9.c_2("pending_days")
    private float pendingDays = 0;

    @s9.c_2("enjoyed_days")
    private float enjoyedDays = 0;

    @s9.c_2("approved_days")
    private float approvedDays = 0;

    @s9.c_2("requested_days")
    private float requestedDays = 0;

    @s9.c_2("calendar")
    private ArrayList<CalendarDay> calendar = new ArrayList<>();

    @s9.c_2("requests")
    private ArrayList<CalendarDay> requests = new ArrayList<>();

    @s9.c_2("years")
    private ArrayList<String> years = new ArrayList<>();

    @s9.c_2("resume")
    private ArrayList<CalendarResume> resume = new ArrayList<>();

    /**
     * Each list getter swaps a null from the parser for an empty list and stores it, so later
     * reads return the same object.
     */
    public ArrayList<CalendarDay> getCalendar() {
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
