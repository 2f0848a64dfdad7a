/*
 * Holds a profile card as Gson maps it from JSON: text fields, several raw int settings, a list of
 * code contents and a timestamp, all read back through getters only.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class ProfileCard implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("style")
    private int style;

    @SerializedName("code_type")
    private int codeType;

    @SerializedName("white_text")
    private int whiteText;

    @SerializedName("code_contents")
    private ArrayList<DefaultContent> codeContents;

    @SerializedName("code_content_visible")
    private int codeContentVisible;

    @SerializedName("timestamp")
    private int timestamp;

    /**
     * Gson runs this no-argument constructor before filling fields, so any field absent from the
     * JSON keeps these defaults: decoded strings, zeros and an empty list.
     */
    public ProfileCard() {
        name = StringDecoder.decode(1689537432805887294L);
        imageUrl = StringDecoder.decode(1689537428510919998L);
        style = 0;
        codeType = 0;
        whiteText = 0;
        codeContents = new ArrayList<>();
        codeContentVisible = 0;
        timestamp = 0;
    }

    /**
     * If codeContents is null, for instance after the JSON carried null for it, a new empty list
     * is stored and returned, so callers can iterate without a check and later calls get that same
     * list.
     */
    public ArrayList<DefaultContent> getCodeContents() {

        if( codeContents == null )
            this.codeContents = new ArrayList<DefaultContent>();

        return codeContents;
    }

    public int getCodeContentVisible() {
        return codeContentVisible;
    }

    public int getCodeType() {
        return codeType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the stored timestamp int itself, not a yes/no value; it is 0 when the JSON had none.
     */
    public int hasTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public int getStyle() {
        return style;
    }

    public int getWhiteText() {
        return whiteText;
    }
}
