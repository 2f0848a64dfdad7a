/*
 * Holds one invitation as mapped from JSON by Gson: a Coworker, an id, a state string and an
 * integer assistance flag. The flag has no setter; it is read through isStateAssistance and
 * changed in place through changeStateInvitation, and both use the same AppUtils.isTypeOne test,
 * so they agree on the stored value.
 */
package com.valtevel.woworker.beans;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Invitation implements Serializable {

    @SerializedName("coworker")
    private Coworker coworker;
    @SerializedName("id")
    private String id;
    @SerializedName("state")
    private String state;
    @SerializedName("state_assistance")
    private int stateAssistance;

    /**
     * Sets 0 when isTypeOne accepts the current value and 1 otherwise, so any value the test
     * rejects becomes 1.
     */
    public void changeStateInvitation() {
        if (AppUtils.isTypeOne(stateAssistance)) {
            stateAssistance = 0x00000000;
        } else {
            stateAssistance = 0x00000001;
        }
    }

    public Coworker getCoworker() {
        return this.coworker;
    }

    public String getId() {
        return this.id;
    }

    public String getState() {
        return this.state;
    }

    public boolean isStateAssistance() {
        return AppUtils.isTypeOne(this.stateAssistance);
    }

    public void setCoworker(Coworker coworker) {
        this.coworker = coworker;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(String state) {
        this.state = state;
    }
}
