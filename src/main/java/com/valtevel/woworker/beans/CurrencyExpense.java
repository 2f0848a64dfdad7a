/*
 * Holds a currency id and its symbol as read by Gson.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class CurrencyExpense implements Serializable {

    @SerializedName("id")
    private String id = StringDecoder.decode(1689540061325872446L);
    @SerializedName("symbol")
    private String symbol = StringDecoder.decode(1689540057030905150L);

    public String getId() {
        return id;
    }

    public String getSymbol() {
        return symbol;
    }

}
