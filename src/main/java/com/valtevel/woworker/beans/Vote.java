/*
 * Holds a vote value string with a flag for whether the vote is anonymous; both can be replaced
 * after construction through the setters.
 */
package com.valtevel.woworker.beans;

public class Vote {

    private boolean annonymous;
    private String value;

    public Vote(boolean annonymous, String value) {
        this.annonymous = annonymous;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean isAnnonymous() {
        return annonymous;
    }

    public void setAnnonymous(boolean annonymous) {
        this.annonymous = annonymous;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
