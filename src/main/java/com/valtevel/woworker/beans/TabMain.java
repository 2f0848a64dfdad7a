/*
 * Describes a main tab by a type code and a menu-visibility flag. It is built through the
 * constructor or read from JSON. Equality compares the type and the visibility as judged by
 * AppUtils.isTypeOne, not the raw flag values.
 */
package com.valtevel.woworker.beans;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class TabMain implements Serializable {

    @SerializedName("type")
    private int type;
    @SerializedName("visible_in_menu")
    private int menuVisibility;

    public TabMain(int type, int menuVisibility) {
        this.type = type;
        this.menuVisibility = menuVisibility;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        TabMain other = (TabMain) obj;
        // Visibility is compared through hasMenuVisibility. Two tabs with the same type whose raw
        // flags differ, but give the same isTypeOne result, count as equal.
        if (this.type == other.getType() && this.hasMenuVisibility() == other.hasMenuVisibility())
            return true;
        return false;
    }

    public int getType() {
        return type;
    }

    public boolean hasMenuVisibility() {
        return AppUtils.isTypeOne(menuVisibility);
    }

    @Override
    public int hashCode() {
        // Adds the raw type and raw flag to a base of 31. For example, type 2 with flag 1 gives 31
        // + 2 + 1 = 34.
        int hash = 31;
        hash += this.type;
        hash += this.menuVisibility;
        return hash;
    }
}
