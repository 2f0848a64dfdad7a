/*
 * Holds three counts (sent, reviewed, published) filled by Gson from the matching JSON keys; a
 * count whose key is missing stays 0.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

public class Summary {

    @SerializedName("sent")
    private int sent;
    @SerializedName("reviewed")
    private int reviewed;
    @SerializedName("published")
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
