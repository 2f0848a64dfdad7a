/*
 * Gson-mapped reply that carries only the list of calendar year labels, returned as an empty list
 * when the JSON gives null.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

import app.prefs.BaseResponse;

public class CalendarYearsResponse extends BaseResponse {

    @SerializedName("calendar_years")
    private ArrayList<String> calendarYears = new ArrayList<>();

    public ArrayList<String> getCalendarYears()
    {
        // Replaces a null left by the JSON with a stored empty list, so repeated calls return the
        // same list instance.
        if(calendarYears == null){
            calendarYears = new ArrayList<>();
        }
        return calendarYears;
    }
}
