/*
 * Holds one expense category read from JSON: its id, name and icon, an int special flag exposed as
 * a boolean through AppUtils.isTypeOne, and a unit amount with its unit name.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class CategoryExpense implements Serializable {
    @SerializedName("id")
    private String id = StringDecoder.decode(1689537647554252094L);
    @SerializedName("name")
    private String name = StringDecoder.decode(1689537643259284798L);
    @SerializedName("icon")
    private String icon = StringDecoder.decode(1689537638964317502L);
    @SerializedName("special")
    private int special = Category.NO_INTERACTION;
    /**
     * Filled from the unit_amount key despite the field name; stays 0 when that key is absent.
     */
    @SerializedName("unit_amount")
    private double conversionToCurrency = 0;
    @SerializedName("unit_name")
    private String unitName = StringDecoder.decode(1689537634669350206L);

    public double getConversionToCurrency() {
        return conversionToCurrency;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isSpecial() {
        return AppUtils.isTypeOne(special);
    }
}
