/*
 * Represents a meeting room as sent in JSON: identity and display strings, integer flags for
 * whether it may be closed and whether it is closed, time limits, the join date, the Coworker
 * users in it and a videocall status code. The constructor puts a decoded constant or 0 in every
 * field, so Gson keeps those values for missing keys. Only the join date has a setter; users can
 * be changed through the list that getUsers returns.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class MeetingRoom implements Serializable {

    public static final String KEY = StringDecoder.decode(1689545537409174846L);

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("icon")
    private String icon;
    @SerializedName("background")
    private String background;
    @SerializedName("allow_close")
    private int allowClose;
    @SerializedName("max_time_closed")
    private int maxTimeClosed;
    @SerializedName("closed")
    private int closed;
    @SerializedName("join_date")
    private String joinData;
    @SerializedName("max_time_user")
    private int maxTimeUser;
    @SerializedName("users")
    private ArrayList<Coworker> users;
    @SerializedName("videocall_status")
    private int videocallStatus;

    public MeetingRoom() {
        this.id = StringDecoder.decode(1689545563178978622L);
        this.name = StringDecoder.decode(1689545558884011326L);
        this.description = StringDecoder.decode(1689545554589044030L);
        this.icon = StringDecoder.decode(1689545550294076734L);
        this.background = StringDecoder.decode(1689545545999109438L);
        this.allowClose = 0x00000000;
        this.maxTimeClosed = 0x00000000;
        this.closed = 0x00000000;
        this.joinData = StringDecoder.decode(1689545541704142142L);
        this.maxTimeUser = 0x00000000;
        this.users = new ArrayList<Coworker>();
        this.videocallStatus = 0x00000000;
    }

    /**
     * Replaces a null users list with a fresh empty list kept in the field, so later calls return
     * the same mutable list.
     */
    public ArrayList<Coworker> getUsers() {
        if (users == null) users = new ArrayList<>();
        return this.users;
    }

    public String getBackground() {
        return this.background;
    }

    public String getDescription() {
        return this.description;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public String getJoinData() {
        return this.joinData;
    }

    public int getMaxTimeClosed() {
        return this.maxTimeClosed;
    }

    public int getMaxTimeUser() {
        return this.maxTimeUser;
    }

    public String getName() {
        return this.name;
    }

    public int getVideocallStatus() {
        return this.videocallStatus;
    }

    /**
     * Both boolean getters delegate to AppUtils.isTypeOne on the raw integers. The time limits and
     * the videocall status are returned as received, with no interpretation.
     */
    public boolean isAllowClose() {
        return AppUtils.isTypeOne(this.allowClose);
    }

    public boolean isClosed() {
        return AppUtils.isTypeOne(this.closed);
    }

    /**
     * The only mutator on the room; it stores the join date string unchanged after loading.
     */
    public void setJoinData(String no) {
        this.joinData = no;
    }
}
