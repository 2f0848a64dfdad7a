/*
 * Read-only bean for the coin naming read from JSON: singular and plural names, an icon and an
 * info text, each starting from a decoded default and exposed only through getters.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Coin implements Serializable {
    /**
     * Constant exposed for other code; nothing in this class reads it.
     */
    public static final String KEY = StringDecoder.decode(1689540374858485054L);
    @SerializedName("coin_name")
    private String coinName = StringDecoder.decode(1689540392038354238L);
    @SerializedName("coin_name_plural")
    private String coinNamePlural = StringDecoder.decode(1689540387743386942L);
    @SerializedName("coin_icon")
    private String coinIcon = StringDecoder.decode(1689540383448419646L);
    @SerializedName("coin_info_text")
    private String coinInfoText = StringDecoder.decode(1689540379153452350L);

    public String getCoinIcon() {
        return coinIcon;
    }

    public String getCoinInfoText() {
        return coinInfoText;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getCoinNamePlural() {
        return coinNamePlural;
    }
}
