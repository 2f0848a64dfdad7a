/*
 * Describes one calculation attached to a GenericField: an operator code, a list of field strings
 * and an optional constant, all mapped with Gson.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class GenericFieldOperation implements Serializable {

	/**
	 * Codes 0 to 5 for the operator field; the default value 0 equals SUM.
	 */
	public static final int SUM = 0;
	public static final int SUBTRACTION = 1;
	public static final int MULTIPLICATION = 2;
	public static final int DIVISION = 3;
	public static final int DIFFERENCE_DAYS = 4;
	public static final int DIFFERENCE_HOURS = 5;

	public static final String KEY = StringDecoder.decode(1689546147294530878L);

	@SerializedName(value = "operator")
	private int operator;

	@SerializedName(value = "fields")
	private ArrayList<String> fields;

	/**
	 * A boxed Float, so it stays null when absent; callers must check it before unboxing, or a
	 * NullPointerException follows.
	 */
	@SerializedName(value = "constant")
	private Float constant;

	public GenericFieldOperation() {
		operator = 0;
		fields = new ArrayList<String>();
	}

	public Float getConstant() {
		return constant;
	}

	public ArrayList<String> getFields() {
		return fields;
	}

	public int getOperator() {
		return operator;
	}

	public void setConstant(Float constant) {
		this.constant = constant;
	}

	public void setFields(ArrayList<String> fields) {
		this.fields = fields;
	}

	public void setOperator(int operator) {
		this.operator = operator;
	}
}
