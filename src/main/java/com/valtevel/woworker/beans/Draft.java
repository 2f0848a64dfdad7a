/*
 * Holds a comment string, a list of Mention objects, a Reaction and a Status, each read and
 * replaced through plain accessors. KEY is a static constant shared by all instances, so it is not
 * part of an instance's serialized state.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

public class Draft implements Serializable {

    public static final String KEY = StringDecoder.decode(1689534662551981374L);

    /**
     * The comment starts from a decoded constant rather than null, while reaction and status stay
     * null until set.
     */
    private String comment = StringDecoder.decode(1689534666846948670L);
    private ArrayList<Mention> mentions = new ArrayList<>();
    private Reaction reaction;
    private Status status;

    public ArrayList<Mention> getMentions() {

        // A null list, for example after setMentions(null), is replaced and stored, so callers can
        // iterate or add without checking. The stored list itself is returned, so additions change
        // this object.
        if (mentions == null) {
            mentions = new ArrayList<>();
        }

        return mentions;
    }

    public String getComment() {
        return comment;
    }

    public Reaction getReaction() {
        return reaction;
    }

    public Status getStatus() {
        return status;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Stores the given reference as is, null included; getMentions turns null into an empty list
     * later.
     */
    public void setMentions(ArrayList<Mention> mentions) {
        this.mentions = mentions;
    }

    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
