/*
 * Wraps the list array of DaysCounter entries. getDaysCounters turns a null field into an empty
 * list stored in the field, and setDaysCounters replaces the list outright.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.DaysCounter;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class DaysCounterResponse extends BaseResponse {

    @SerializedName("list")
    private ArrayList<DaysCounter> daysCounters = new ArrayList<>();

    public ArrayList<DaysCounter> getDaysCounters() {
        if (daysCounters == null) {
            daysCounters = new ArrayList<>();
        }
        return daysCounters;
    }

    public void setDaysCounters(ArrayList<DaysCounter> list) {
        this.daysCounters = list;
    }
}
