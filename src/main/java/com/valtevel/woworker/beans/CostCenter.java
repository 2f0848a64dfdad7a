/*
 * Describes a cost center loaded by Gson: its id, name, code and currency name, plus the expense
 * categories and countries linked to it. The list getters replace a null list with an empty one,
 * so callers can iterate without checks.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class CostCenter implements Serializable {

    @SerializedName("id")
    private String id = StringDecoder.decode(1689535822193151294L);
    @SerializedName("name")
    private String name = StringDecoder.decode(1689535817898183998L);
    @SerializedName("code")
    private String code = StringDecoder.decode(1689535813603216702L);
    @SerializedName("currency_name")
    private String currencyName = StringDecoder.decode(1689535809308249406L);
    @SerializedName("categories")
    private ArrayList<CategoryExpense> categories = new ArrayList<>();
    @SerializedName("countries")
    private ArrayList<Country> countries = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public ArrayList<CategoryExpense> getCategories() {
        // Gson sets the field to null for an explicit JSON null. The new list is stored, so later
        // calls and added items use the same instance.
        if (categories == null) {
            categories = new ArrayList<>();
        }
        return categories;
    }

    public ArrayList<Country> getCountries() {
        if (countries == null) {
            countries = new ArrayList<>();
        }
        return countries;
    }

}
