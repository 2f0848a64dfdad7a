/*
 * Serializable, Gson-mapped parent group of a UserInfo field, with its id, name and order.
 * UserInfo starts with a new instance, so a field without parent data still gets these defaults.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class UserInfoParent implements Serializable {
    @SerializedName("parent_id")
    private String parentId = StringDecoder.decode(1689540628261555518L);

    @SerializedName("parent_name")
    private String parentName = StringDecoder.decode(1689540623966588222L);

    @SerializedName("parent_order")
    private int parentOrder = 0;

    public UserInfoParent() {
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public int getParentOrder() {
        return parentOrder;
    }
}
