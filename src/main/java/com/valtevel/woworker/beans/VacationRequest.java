/*
 * Carries a requested vacation span as start and end date strings plus a half-day flag, written
 * under the snake_case JSON keys. isInactiveYear checks the years of the span against a list of
 * active years.
 */
package com.valtevel.woworker.beans;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class VacationRequest {

    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("half_day")
    private boolean halfDay;

    public VacationRequest(String startDate, String endDate, boolean halfDay) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.halfDay = halfDay;
    }

    /**
     * Reads the year as the first four characters of each date, so both strings must begin with a
     * four-digit year. A shorter string throws StringIndexOutOfBoundsException and a null date
     * throws NullPointerException. An empty activeYearsList returns true, and the list entries
     * must be exact four-character matches.
     */
    public boolean isInactiveYear(ArrayList<String> activeYearsList) {

        String startYear = this.startDate.substring(0, 4);
        String endYear = this.endDate.substring(0, 4);

        boolean invalidStartYear = true;
        boolean invalidEndYear = true;

        for (String year : activeYearsList) {
            if (year.equals(startYear)) {
                invalidStartYear = false;
            }
            if (year.equals(endYear)) {
                invalidEndYear = false;
            }
        }

        // Ni el año de inicio ni el de fin están entre los años activos
        return invalidStartYear && invalidEndYear;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isHalfDay() {
        return halfDay;
    }
}
