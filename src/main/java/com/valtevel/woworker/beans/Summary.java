package com.valtevel.woworker.beans;

import s9.c_2;

/**
 * Counts deserialized from the server JSON under sent, reviewed and published; they stay 0 when a
 * key is missing.
 */
public class Summary {

    @c_2("sent")
    private int sent;
    @c_2("reviewed")
    private int reviewed;
    @c_2("published")
    private int published;

    public int getSent() {
        return sent;
    }

    public int getReviewed() {
        return reviewed;
    }

    public int getPublished() {
        return published;
    }

}
