/*
 * Serializable, Gson-mapped description of one user profile field: title, raw value, icon, key,
 * parent group, linked document and a list of option values. The is methods turn int flags into
 * booleans through AppUtils.isTypeOne. getValueInfo formats date types for display, and getValues
 * never returns null. isHiddenEditable falls back to the editable flag when no separate value was
 * sent. setVerified is the only setter.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import app.util.DateUtils;

import com.valtevel.woworker.utils.AppUtils;

import com.google.gson.annotations.SerializedName;

public class UserInfo implements Serializable {
    public static final String KEY = StringDecoder.decode(1689535774948511038L);

    @SerializedName("user_info_id")
    private int userInfoId = 0;

    @SerializedName("type")
    private int type = 0;

    @SerializedName("title")
    private String title = StringDecoder.decode(1689535805013282110L);

    @SerializedName("value")
    private String value = StringDecoder.decode(1689535800718314814L);

    @SerializedName("hidden")
    private int hidden = 0;

    @SerializedName("icon")
    private String icon = StringDecoder.decode(1689535796423347518L);


    @SerializedName("key")
    private String key = StringDecoder.decode(1689535792128380222L);

    @SerializedName("visible_to_user")
    private int visibleToUser = 0;

    @SerializedName("editable_by_user")
    private int editableByUser = 0;

    @SerializedName("order")
    private int order = 0;

    /**
     * Starts as an empty parent, so a field without parent data still has one with default values.
     */
    @SerializedName("parent")
    private UserInfoParent parent = new UserInfoParent();

    /**
     * -1 means no separate value was received; isHiddenEditable replaces it with editableByUser
     * the first time it runs.
     */
    @SerializedName("hidden_editable")
    private int hiddenEditable = -1;

    @SerializedName("max_count")
    private int maxCount = 0;

    @SerializedName("document_url")
    private String document_url = StringDecoder.decode(1689535787833412926L);

    @SerializedName("document_id")
    private String document_id = StringDecoder.decode(1689535783538445630L);

    @SerializedName("url")
    private String url = StringDecoder.decode(1689535779243478334L);

    @SerializedName("id_type_user_info")
    private int idTypeUserInfo = 0;

    @SerializedName("verified")
    private int verified = 0;

    @SerializedName("verifiable")
    private int verifiable = 0;

    @SerializedName("values")
    private ArrayList<DefaultContent> values = new ArrayList<>();//array of elements

    public UserInfo(){

    }

    /**
     * Types 10 and 15 are formatted with DateUtils.formatShortDate and second argument 1, and type
     * 11 with argument 2. Any other type returns the raw value; for example, type 3 returns value
     * unchanged.
     */
    public String getValueInfo() {
        if (type == 10)
            return DateUtils.formatShortDate(value, 1);
        else if (type == 11)
            return DateUtils.formatShortDate(value, 2);
        else if (type == 15)
            return DateUtils.formatShortDate(value, 1);
        else
            return value;
    }



    public ArrayList<DefaultContent> getValues() {

        // A null list, such as one set from an explicit JSON null, is replaced and stored, so a
        // caller that adds to the returned list changes this object.
        if (values == null)
            values = new ArrayList<>();

        return values;
    }

    public String getDocument_id() {
        return document_id;
    }

    public String getDocument_url() {
        return document_url;
    }

    public String getIcon() {
        return icon;
    }

    public int getIdTypeUserInfo() {
        return idTypeUserInfo;
    }

    public String getKey() {
        return key;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getOrder() {
        return order;
    }

    public UserInfoParent getParent() {
        return parent;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public String getValue() {
        return value;
    }

    /**
     * These int flags count as true only when AppUtils.isTypeOne accepts them.
     */
    public boolean isHidden() {
        // Each flag is read through AppUtils.isTypeOne rather than compared directly, so the
        // helper decides which int values count as true.
        return AppUtils.isTypeOne(hidden);
    }

    public boolean isEditableByUser() {
        return AppUtils.isTypeOne(editableByUser);
    }

    public boolean isVerifiable() {
        return AppUtils.isTypeOne(verifiable);
    }

    public boolean isVerified() {
        return AppUtils.isTypeOne(verified);
    }

    public boolean isVisibleToUser() {
        return AppUtils.isTypeOne(visibleToUser);
    }

    public boolean isHiddenEditable() {
        // The copy is stored, so from the first call on, the result no longer follows
        // editableByUser.
        if(hiddenEditable == -1){
            hiddenEditable = editableByUser;
        }
        return AppUtils.isTypeOne(hiddenEditable);
    }

    /**
     * Writes 1 or 0 into the int flag that isVerified reads back through AppUtils.isTypeOne.
     */
    public void setVerified(boolean verified) {
        if(verified){
            this.verified = 1;
        } else {
            this.verified = 0;
        }
    }
}
