/*
 * Describes one action of a process: its action id, type id, status, start date and a list of
 * ProcessActionDetail entries, all mapped from JSON keys.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class ProcessAction implements Serializable {
    @SerializedName("action_id")
    private String actionId;

    @SerializedName("type_id")
    private int typeId;

    @SerializedName("status")
    private int status;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("detail")
    private ArrayList<ProcessActionDetail> detail;

    /**
     * Unlike the other fields, detail is left null here; getDetail creates the list on first use.
     */
    public ProcessAction() {
        this.actionId = StringDecoder.decode(1689546065690152254L);
        this.typeId = 0;
        this.status = 0;
        this.startDate = StringDecoder.decode(1689546061395184958L);
    }

    /**
     * Creates and stores an empty list when detail is null, so callers never receive null.
     */
    public ArrayList<ProcessActionDetail> getDetail() {
        if (this.detail == null) this.detail = new ArrayList<>();
        return detail;
    }

    public String getActionId() {
        return actionId;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public int getTypeId() {
        return typeId;
    }

}
