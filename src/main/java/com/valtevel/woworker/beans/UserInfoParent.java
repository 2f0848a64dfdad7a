package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import json.JsonField;

public class UserInfoParent implements Serializable {
    /**
     * Defaults apply when no parent is sent, so a UserInfo always has a non-null parent object.
     */
    @JsonField("parent_id")
    private String parentId = StringDecoder.decode(1689540628261555518L);

    @JsonField("parent_name")
    private String parentName = StringDecoder.decode(1689540623966588222L);

    @JsonField("parent_order")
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
