package com.valtevel.woworker.beans;

import java.io.Serializable;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a document or folder entry mapped by Gson: ids, owner, name, size, date, URL, type,
 * icon and external id. Integer permission and state flags are read through AppUtils.isTypeOne. A
 * UI-only flag tracks whether the item's options are shown. getNameCache builds a file name from
 * the name, a short hash of the URL and the type, so the same URL always gives the same name while
 * same-named documents with different URLs stay apart.
 */
public class Document implements Serializable {

    @SerializedName("id")
    private String id = StringDecoder.decode(1689534761336229182L);
    @SerializedName("user_id")
    private String userId = StringDecoder.decode(1689534757041261886L);
    @SerializedName("user_name")
    private String userName = StringDecoder.decode(1689534752746294590L);
    @SerializedName("name")
    private String name = StringDecoder.decode(1689534748451327294L);
    @SerializedName("size")
    private String size = StringDecoder.decode(1689534744156359998L);
    @SerializedName("date_utc")
    private String date = StringDecoder.decode(1689534739861392702L);
    @SerializedName("url")
    private String url = StringDecoder.decode(1689534735566425406L);
    @SerializedName("type")
    private String type = StringDecoder.decode(1689534731271458110L);
    @SerializedName("can_download")
    private int canDownload = 0;
    @SerializedName("can_share")
    private int canShare = 0;
    @SerializedName("can_email")
    private int canEmail = 0;
    @SerializedName("icon_url")
    private String iconUrl = StringDecoder.decode(1689534726976490814L);
    @SerializedName("external_id")
    private String externalId = StringDecoder.decode(1689534722681523518L);
    @SerializedName("is_folder")
    private int isFolder = 0;
    @SerializedName("category_id")
    private int categoryId = 0;
    @SerializedName("favourite")
    private int favourite = 0;
    private boolean isOptionsVisible = false;

    public int getCategoryId() {
        return categoryId;
    }

    public String getDate() {
        return date;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isCanDownload() {
        return AppUtils.isTypeOne(canDownload);
    }

    public boolean isCanEmail() {
        return AppUtils.isTypeOne(canEmail);
    }

    public boolean isCanShare() {
        return AppUtils.isTypeOne(canShare);
    }

    public boolean isFavourite() {
        return AppUtils.isTypeOne(favourite);
    }

    public boolean isFolder() {
        return AppUtils.isTypeOne(isFolder);
    }

    public boolean isOptionsVisible() {
        return isOptionsVisible;
    }

    public void setIsFavourite(boolean isFavourite) {
        // Stores the boolean in the integer form used by the payload: 1 for true, 0 for false.
        this.favourite = isFavourite ? 1 : 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionsVisible(boolean optionsVisible) {
        isOptionsVisible = optionsVisible;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNameCache() {
        // Hashes the URL so the cache name depends on the file's location as well as its name.
        String md5 = AppUtils.md5Hex(url);
        // Takes the first seven characters of the hash, so the hash must have at least seven
        // characters or substring throws. Example: a hash starting "0123456789" adds "0123456"
        // between the name and the type, each joined by a separator.
        return this.name + StringDecoder.decode(1689534718386556222L) + md5.substring(0, 7) + StringDecoder.decode(1689534709796621630L) + type;
    }

}
