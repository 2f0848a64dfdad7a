/*
 * Plain holder for one row of a comparative list with no JSON annotations, so its values arrive
 * only through the setters. Its identity and flag fields share their names with those of
 * Comparative, and it also keeps two lists, of requested periods and of day cells.
 */
package com.valtevel.woworker.beans;

import java.util.ArrayList;

public class ComparativeItem {
    private String name;
    private String image;
    private String email;
    private int admin;
    private int userAvailability;
    private int enabled;
    private boolean isHeader;
    /**
     * Both lists start empty, but the getters have no null guard, so setRequestedPeriods(null) or
     * setComparativeDays(null) makes the matching getter return null.
     */
    private ArrayList<ComparativeRequest> requestedPeriods = new ArrayList<>();
    private ArrayList<ComparativeDay> comparativeDays = new ArrayList<>();

    public int getAdmin() {
        return admin;
    }

    public ArrayList<ComparativeDay> getComparativeDays() {
        return comparativeDays;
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

    public String getName() {
        return name;
    }

    public ArrayList<ComparativeRequest> getRequestedPeriods() {
        return requestedPeriods;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public void setComparativeDays(ArrayList<ComparativeDay> comparativeDays) {
        this.comparativeDays = comparativeDays;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequestedPeriods(ArrayList<ComparativeRequest> requestedPeriods) {
        this.requestedPeriods = requestedPeriods;
    }

    public void setUserAvailability(int userAvailability) {
        this.userAvailability = userAvailability;
    }
}
