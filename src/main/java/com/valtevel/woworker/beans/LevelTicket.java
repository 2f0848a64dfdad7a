/*
 * Models one level of a support ticket: its id and name, integer permission values for creating
 * and for editing observations, the id of the user who sent the last message, free-text
 * observations and a list of MessageTicket entries. The constructor gives every field a value so
 * that keys missing from JSON stay defined. The getters for messages and observations substitute
 * defaults again at read time, because Gson or a setter can still store null or empty text.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class LevelTicket implements Serializable {
    public static final String KEY = StringDecoder.decode(1689535182243024190L);
    @SerializedName("can_create")
    private int canCreate;
    @SerializedName("can_edit_observations")
    private int canEditObservations;
    @SerializedName("id")
    private int id;
    @SerializedName("last_message_user")
    private int last_message_user;
    @SerializedName("messages")
    private ArrayList<MessageTicket> messages;
    @SerializedName("name")
    private String name;
    @SerializedName("observations")
    private String observations;

    public LevelTicket() {
        this.id = 0;
        this.name = StringDecoder.decode(1689535195127926078L);
        this.last_message_user = 0;
        this.observations = StringDecoder.decode(1689535190832958782L);
        this.canEditObservations = 0;
        this.canCreate = 0;
        this.messages = new ArrayList();
    }

    /**
     * Creates the replacement as a raw ArrayList and stores it in the field, so the returned list
     * is the stored one and additions through it persist on this ticket level.
     */
    public ArrayList<MessageTicket> getMessages() {
        if (this.messages == null) {
            this.messages = new ArrayList();
        }
        return this.messages;
    }

    public int getCanCreate() {
        return this.canCreate;
    }

    public int getCanEditObservations() {
        return this.canEditObservations;
    }

    public int getId() {
        return this.id;
    }

    public int getLast_message_user() {
        return this.last_message_user;
    }

    public String getName() {
        return this.name;
    }

    public String getObservations() {
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so either case
        // returns the decoded fallback instead of the stored value.
        return TextUtils.isEmpty(this.observations) ? StringDecoder.decode(1689535186537991486L) : this.observations;
    }

    public void setCanCreate(int canCreate) {
        this.canCreate = canCreate;
    }

    public void setCanEditObservations(int canEditObservations) {
        this.canEditObservations = canEditObservations;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_message_user(int lastMessageUser) {
        this.last_message_user = lastMessageUser;
    }

    public void setMessages(ArrayList<MessageTicket> messages) {
        this.messages = messages;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }
}
