/*
 * Describes one decision rule from Gson data: a value or date value, an operator, and the id of
 * the destination to go to. The OP_* constants give the operator codes, so the default operator 0
 * is OP_EQUALS. Two string constants name special destinations for comparison with a destination
 * id.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Decision implements Serializable {

    //region CONSTANTS OPERATOR
    public final static int OP_EQUALS = 0;
    public final static int OP_GREATER = 1;
    public final static int OP_LESS = 2;
    /**
     * The operator code for a rule that applies without comparing any value.
     */
    public final static int OP_NO_CONDITION = 3;
    //endregion
    //region CONSTANTS
    public static final String DESTINATION_PATH_MAIN = StringDecoder.decode(1689534997559430462L);
    public static final String DESTINATION_END = StringDecoder.decode(1689534984674528574L);
    @SerializedName("value")
    private String value = StringDecoder.decode(1689535010444332350L);
    @SerializedName("value_date")
    private String valueDate = StringDecoder.decode(1689535006149365054L);
    @SerializedName("destination_id")
    private String destinationId = StringDecoder.decode(1689535001854397758L);
    @SerializedName("operator")
    private int operator = 0;

    public String getDestinationId() {
        return destinationId;
    }

    public int getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }

    public String getValueDate() {
        return valueDate;
    }
}
