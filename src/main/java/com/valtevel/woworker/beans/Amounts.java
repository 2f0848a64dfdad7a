/*
 * Gson model pairing a currency object with a total amount; a missing currency key leaves null and
 * a missing total leaves 0.0.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Amounts implements Serializable {
    @SerializedName("currency")
    private CurrencyExpense currency;
    @SerializedName("total_currency")
    private double totalCurrency = 0.0d;

    public CurrencyExpense getCurrency() {
        return currency;
    }

    public double getTotalCurrency() {
        return totalCurrency;
    }

}
