/*
 * Pairs an error text with the list of GenericFieldAnswer objects it refers to; unlike the other
 * beans here it carries no SerializedName annotations.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

public class GenericFormValidation implements Serializable {

    private String errors;
    private ArrayList<GenericFieldAnswer> genericFieldAnswers;

    /**
     * errors starts from a StringDecoder constant and the answer list starts empty; both setters
     * also accept null.
     */
    public GenericFormValidation() {
        errors = StringDecoder.decode(1689534671141915966L);
        genericFieldAnswers = new ArrayList<>();
    }

    public String getErrors() {
        return errors;
    }

    public ArrayList<GenericFieldAnswer> getGenericFieldAnswers() {
        return genericFieldAnswers;
    }

    public void setErrors(String errorText) {
        errors = errorText;
    }

    public void setGenericFieldAnswers(ArrayList<GenericFieldAnswer> genericFieldAnswers) {
        this.genericFieldAnswers = genericFieldAnswers;
    }
}
