/*
 * Pairs a section GenericField with a field GenericField. The pair is set through the constructor
 * and can be replaced through the setters, and the class adds no other behavior.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

public class TriggerConditionalField implements Serializable {

    private GenericField section;
    private GenericField field;

    /**
     * Neither argument is checked, so null values are stored as given.
     */
    public TriggerConditionalField(GenericField section, GenericField field) {
        this.section = section;
        this.field = field;
    }

    public GenericField getField() {
        return field;
    }

    public GenericField getSection() {
        return section;
    }

    public void setField(GenericField field) {
        this.field = field;
    }

    public void setSection(GenericField section) {
        this.section = section;
    }

}
