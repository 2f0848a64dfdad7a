/*
 * Holds a skill as Gson maps it: id, name, a raw validated int, and the coworkers who validated
 * it. Every field also has a setter.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Skill implements Serializable{

    /**
     * id and name lack the private modifier, so other classes in this package can read and write
     * them directly, bypassing the setters.
     */
    @SerializedName("id")
    String id;

    @SerializedName("name")
    String name;

    @SerializedName("validated")
    private int validated;

    @SerializedName("validations")
    private ArrayList<Coworker> validations;

    public Skill() {
        id = StringDecoder.decode(1689545588948782398L);
        name = StringDecoder.decode(1689545584653815102L);
        validated = 0;
        validations = new ArrayList<>();
    }

    /**
     * Same null guard as the other list getters: a null list, for example after
     * setValidations(null), becomes a stored empty list.
     */
    public ArrayList<Coworker> getValidations() {
        if( validations == null )
            this.validations = new ArrayList<>();

        return validations;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValidated() {
        return validated;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValidated(int validated) {
        this.validated = validated;
    }

    public void setValidations(ArrayList<Coworker> validations) {
        this.validations = validations;
    }
}
