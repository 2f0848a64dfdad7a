/*
 * Describes a weekly timeslot: an id, a weekday, start and end times held as strings, and a
 * duration. Gson fills it from JSON, and the setters can change it. The two conversion methods
 * split a time string on a decoded separator, then place its hour and minute on today's date
 * through a Calendar.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Timeslot implements Serializable {

    public static final String KEY = StringDecoder.decode(1689535311092043070L);

    @SerializedName("id")
    private int id = 0;
    @SerializedName("weekday")
    private int weekday = 0;
    @SerializedName("hour_in")
    private String hourIn = StringDecoder.decode(1689535336861846846L);
    @SerializedName("hour_out")
    private String hourOut = StringDecoder.decode(1689535332566879550L);
    @SerializedName("duration")
    private int duration = 0;

    /**
     * Token 0 becomes the hour of day and token 1 the minute, with seconds and milliseconds
     * cleared, on the current date in the default time zone. For tokens "09" and "30" the result
     * is today at 09:30:00.000. Fewer than two tokens throws ArrayIndexOutOfBoundsException, a
     * non-numeric token throws NumberFormatException, and any extra tokens are ignored.
     */
    public Date hourInToCurrentDate() {
        String[] tokens = hourIn.split(StringDecoder.decode(1689535328271912254L));
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(tokens[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(tokens[1]));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Follows the same steps for hourOut. Both dates fall on the same day, so an end time earlier
     * than the start gives a Date before the one from hourInToCurrentDate.
     */
    public Date hourOutToCurrentDate() {
        String[] tokens = hourOut.split(StringDecoder.decode(1689535319681977662L));
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(tokens[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(tokens[1]));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public int getDuration() {
        return duration;
    }

    public String getHourIn() {
        return hourIn;
    }

    public String getHourOut() {
        return hourOut;
    }

    public int getId() {
        return id;
    }

    public int getWeekday() {
        return weekday;
    }

    public void setDuration(int _duration) {
        this.duration = _duration;
    }

    public void setHourIn(String hourIn) {
        this.hourIn = hourIn;
    }

    public void setHourOut(String hourOut) {
        this.hourOut = hourOut;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

}
