/*
 * Holds one competence read from JSON, with a validated flag and the coworkers who validated it.
 * isValidated turns the raw int into a boolean through AppUtils.isTypeOne, and getValidations
 * replaces a null list with an empty one.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

/**
 * Representa la competencia.
 */
public class Competence implements Serializable {

    /**
     * id and name are package-private, so classes in this package can read them without the
     * getters.
     */
    @SerializedName ("id")
    String id = StringDecoder.decode(1689538781425618238L);
    @SerializedName ("name")
    String name = StringDecoder.decode(1689538777130650942L);
    @SerializedName ("validated")
    private int validated = 0;
    @SerializedName ("validations")
    private ArrayList<Coworker> validations = new ArrayList<>();

    /**
     * Returns the stored list itself, so additions made by callers are kept on this object.
     */
    public ArrayList<Coworker> getValidations() {
        if (validations == null) {
            validations = new ArrayList<>();
        }
        return validations;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isValidated() {
        return AppUtils.isTypeOne(validated);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the given list without copying; a null value is replaced only when getValidations is
     * next called.
     */
    public void setValidations(ArrayList<Coworker> validations) {
        this.validations = validations;
    }
}
