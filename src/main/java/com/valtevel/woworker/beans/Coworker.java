/*
 * Represents a coworker profile mapped by Gson. It holds identity and name fields, an image, area
 * names, and integer flags such as guest, admin, follow state and video call status, which are
 * read through AppUtils.isTypeOne. Equality and hashing both use only the id, so two instances
 * with the same id are treated as one in sets and maps even if other fields differ.
 * getCompleteName and getDelegations build display strings from the name fields and the area list.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Coworker implements Serializable {

    @SerializedName("id")
    private String id = StringDecoder.decode(1689540099980578110L);
    @SerializedName("guest")
    private int guest = 0;
    @SerializedName("image")
    private String image = StringDecoder.decode(1689540095685610814L);
    @SerializedName("name")
    private String name = StringDecoder.decode(1689540091390643518L);
    @SerializedName("lastname")
    private String lastName = StringDecoder.decode(1689540087095676222L);
    @SerializedName("follows_me")
    private int followsMe = 0;
    @SerializedName("follow")
    private int follow = 0;
    @SerializedName("is_admin")
    private int isAdmin = 0;
    @SerializedName("number_publications")
    private int numberPublications = 0;
    @SerializedName("areas")
    private ArrayList<String> areas = new ArrayList<>();
    @SerializedName("block_type")
    private int blockType = 0;
    @SerializedName("user_availability")
    private int userAvailability = 0;
    @SerializedName("in_videocall")
    private int inVideocall = 0;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Comparing exact classes rather than using instanceof means a subclass instance never
        // equals a Coworker with the same id.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Coworker comparedData = (Coworker) obj;
        // Only the id decides equality; names, flags and areas are ignored.
        return this.id.equals(comparedData.getId());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes only the id, matching equals; a null id hashes to 0, giving 31 for the result.
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    public ArrayList<String> getAreas() {
        if (areas == null) {
            areas = new ArrayList<>();
        }
        return areas;
    }

    public String getCompleteName() {
        String completeName = getName();
        // TextUtils.isEmpty is true for null or "", so the separator and last name are added only
        // when a last name is present; otherwise the first name stands alone.
        return !TextUtils.isEmpty(getLastName()) ? completeName + StringDecoder.decode(1689540082800708926L) + getLastName() : completeName;
    }

    public String getDelegations() {
        StringBuilder sbDelegations = new StringBuilder();
        // Joins areas with a separator between items and none after the last. Example:
        // ["A","B","C"] gives A, sep, B, sep, C; a single area gives just that area; an empty list
        // gives "".
        for (int i = 0; i < getAreas().size(); i++) {
            sbDelegations.append(getAreas().get(i));
            if (i != getAreas().size() - 1) {
                sbDelegations.append(StringDecoder.decode(1689540074210774334L));
            }
        }
        return sbDelegations.toString();
    }

    public int getBlockType() {
        return blockType;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public int getNumberPublications() {
        return numberPublications;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public boolean isAdmin() {
        return AppUtils.isTypeOne(isAdmin);
    }

    public boolean isFollow() {
        return AppUtils.isTypeOne(follow);
    }

    public boolean isFollowsMe() {
        return AppUtils.isTypeOne(followsMe);
    }

    public boolean isGuest() {
        return AppUtils.isTypeOne(guest);
    }

    public boolean isInVideocall() {
        return AppUtils.isTypeOne(inVideocall);
    }

    public void setAreas(ArrayList<String> areas) {
        this.areas = areas;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

}
