package app.model2;

import java.util.ArrayList;

import app.prefs.BaseResponse;

/**
 * Calendar years as strings; a null from the parser is swapped for an empty list.
 */
public class CalendarYearsResponse extends BaseResponse {

    @s9.c_2("calendar_years")
    private ArrayList<String> calendarYears = new ArrayList<>();

    public ArrayList<String> getCalendarYears()
    {
        if(calendarYears == null){
            calendarYears = new ArrayList<>();
        }
        return calendarYears;
    }
}
