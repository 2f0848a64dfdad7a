/*
 * Describes a profile document entry from Gson: its container, file name, date and time, and an
 * int type. It also carries private and external flags read through AppUtils.isTypeOne. The TYPE_*
 * constants give the type codes, so the default type 0 means TYPE_CONTAINER. securityPin has no
 * @SerializedName and is set by callers through setSecurityPin.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class DocumentProfile implements Serializable {

    /**
     * -1 matches no single document kind; isTypeAllDocuments checks for it to mean every file.
     */
    public static final int TYPE_ALL_FILE = -1;
    public static final int TYPE_CONTAINER = 0;
    public static final int TYPE_FILE = 1;

    @SerializedName("container")
    private String container = StringDecoder.decode(1689540031261101374L);
    @SerializedName("file_name")
    private String fileName = StringDecoder.decode(1689540026966134078L);
    @SerializedName("type")
    private int type = 0;
    @SerializedName("private")
    private int privateAccess = 0;
    @SerializedName("datetime")
    private String dateTime = StringDecoder.decode(1689540022671166782L);
    @SerializedName("external")
    private int external = 0;
    /**
     * Gson maps this field under its own name since it has no annotation.
     */
    private String securityPin = StringDecoder.decode(1689540018376199486L);

    public String getContainer() {
        return container;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSecurityPin() {
        return securityPin;
    }

    public int getType() {
        return type;
    }

    public boolean isExternal() {
        return AppUtils.isTypeOne(external);
    }

    public boolean isPrivateAccess() {
        return AppUtils.isTypeOne(privateAccess);
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSecurityPin(String securityPin) {
        this.securityPin = securityPin;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTypeAllDocuments() {
        return type == TYPE_ALL_FILE;
    }

}
