/*
 * A calendar entry read by Gson, with start and end dates, a single date, a status, a color, text
 * fields, request and half-day flags, and approval details. Instances sort by their date string
 * through compareTo. A few setters and an untyped object field let code fill in or tag entries
 * without JSON.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class CalendarDay implements Serializable, Comparable<CalendarDay> {
    /**
     * Holds any value attached through setObject and has no SerializedName. For Java serialization
     * of a CalendarDay to succeed, whatever is stored here must itself be Serializable.
     */
    private Object object;
    @SerializedName("start_date")
    private String startDate = StringDecoder.decode(1689540456462863678L);
    @SerializedName("end_date")
    private String endDate = StringDecoder.decode(1689540452167896382L);
    /**
     * Boolean fields default to false and int fields to 0 when their keys are missing, while the
     * string fields keep their StringDecoder defaults.
     */
    @SerializedName("half_day")
    private boolean halfDay = false;
    @SerializedName("status")
    private int status = 0;
    @SerializedName("status_desc")
    private String statusDesc = StringDecoder.decode(1689540447872929086L);
    @SerializedName("color")
    private String color = StringDecoder.decode(1689540443577961790L);
    @SerializedName("title")
    private String title = StringDecoder.decode(1689540439282994494L);
    @SerializedName("name")
    private String name = StringDecoder.decode(1689540434988027198L);
    @SerializedName("comment")
    private String comment = StringDecoder.decode(1689540430693059902L);
    @SerializedName("is_request")
    private boolean isRequest = false;
    @SerializedName("date")
    private String date = StringDecoder.decode(1689540426398092606L);
    @SerializedName("info")
    private String info = StringDecoder.decode(1689540422103125310L);
    @SerializedName("type")
    private int type = 0;
    @SerializedName("approval_date")
    private String approvalDate = StringDecoder.decode(1689540417808158014L);
    @SerializedName("reviser_name")
    private String reviserName = StringDecoder.decode(1689540413513190718L);
    @SerializedName("guid")
    private String guid = StringDecoder.decode(1689540409218223422L);
    @SerializedName("id_ticketcategory")
    private String idTicketCategory = StringDecoder.decode(1689540404923256126L);

    /**
     * Compares only the date strings, character by character, and ignores every other field. Order
     * therefore matches time order only when all dates share one zero-padded fixed-width format.
     * For example, an unpadded month 9 sorts after 10 because '9' is greater than '1'. If either
     * date is null or empty, TextUtils.isEmpty makes the pair compare as equal.
     */
    @Override
    public int compareTo(CalendarDay item) {
        if (TextUtils.isEmpty(this.getDate()) || TextUtils.isEmpty(item.getDate())) {
            return 0;
        }
        return this.getDate().compareTo(item.getDate());
    }

    public String getApprovalDate() {
        return this.approvalDate;
    }

    public String getColor() {
        return this.color;
    }

    public String getComment() {
        return this.comment;
    }

    public String getDate() {
        return this.date;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getGuid() {
        return this.guid;
    }

    public String getIdTicketCategory() {
        return this.idTicketCategory;
    }

    public String getInfo() {
        return this.info;
    }

    public String getName() {
        return this.name;
    }

    public Object getObject() {
        return this.object;
    }

    public String getReviserName() {
        return this.reviserName;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusDesc() {
        return this.statusDesc;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public boolean isHalfDay() {
        return this.halfDay;
    }

    public boolean isRequest() {
        return this.isRequest;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setRequest(boolean request) {
        this.isRequest = request;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(int type) {
        this.type = type;
    }
}
