/*
 * Holds one person's entry in a comparative view read from JSON: identity fields, raw integer
 * flags and a list of dated matches. Unlike CompanyArea, the flags are returned as raw ints rather
 * than booleans, and getMatches is the only getter with a null guard. There are no setters, so
 * values come only from deserialization or from the initializers.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Comparative implements Serializable{
    /**
     * Defaults to -1 rather than 0, so a response without this key can still be told apart from a
     * status id of 0.
     */
    @SerializedName ("request_status_id")
    private int requestStatusId = -1;
    @SerializedName ("name")
    private String name = StringDecoder.decode(1689538824375291198L);
    @SerializedName ("image")
    private String image = StringDecoder.decode(1689538820080323902L);
    @SerializedName ("email")
    private String email = StringDecoder.decode(1689538815785356606L);
    @SerializedName ("is_admin")
    private int isAdmin = 0;
    @SerializedName ("user_availability")
    private int userAvailability = 0;
    @SerializedName ("enabled")
    private int enabled = 0;
    @SerializedName ("matches")
    private ArrayList<ComparativeMatch> matches = new ArrayList<>();

    /**
     * Replaces a null list with an empty one stored in the field, so callers can iterate without a
     * null check.
     */
    public ArrayList<ComparativeMatch> getMatches() {
        if(matches == null) {
            matches = new ArrayList<>();
        }
        return matches;
    }

    public String getEmail() {
        return email;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getImage() {
        return image;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public String getName() {
        return name;
    }

    public int getRequestStatusId() {
        return requestStatusId;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing Comparative; it must be
     * Serializable because the matches list is serialized along with its outer object.
     */
    public static class ComparativeMatch implements Serializable {
        @SerializedName ("status")
        private String status = StringDecoder.decode(1689534701206687038L);
        @SerializedName ("color")
        private String color = StringDecoder.decode(1689534696911719742L);
        @SerializedName ("info")
        private String info = StringDecoder.decode(1689534692616752446L);
        @SerializedName ("date")
        private String date = StringDecoder.decode(1689534688321785150L);

        public String getColor() {
            return color;
        }

        public String getDate() {
            return date;
        }

        public String getInfo() {
            return info;
        }

        public String getStatus() {
            return status;
        }
    }
}
