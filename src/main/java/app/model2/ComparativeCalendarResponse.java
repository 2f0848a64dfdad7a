/*
 * Carries one comparative calendar: the group and user it covers, a legend, the calendar days and
 * the comparative rows. Every field starts as an empty object or list, so each getter returns a
 * non-null value unless the JSON gives an explicit null.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Comparative;
import com.valtevel.woworker.beans.Legend;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class ComparativeCalendarResponse extends BaseResponse {

    @SerializedName("group")
    private CompanyArea group = new CompanyArea();
    @SerializedName("user")
    private Comparative user = new Comparative();
    @SerializedName("legend")
    private ArrayList<Legend> legend = new ArrayList<>();
    @SerializedName("calendar")
    private ArrayList<CalendarDay> calendar = new ArrayList<>();
    @SerializedName("comparative")
    private ArrayList<Comparative> comparative = new ArrayList<>();

    public ArrayList<CalendarDay> getCalendar() {
        return calendar;
    }

    public ArrayList<Comparative> getComparative() {
        return comparative;
    }

    public ArrayList<Legend> getLegend() {
        return legend;
    }

    public Comparative getUser() {
        return user;
    }
}
